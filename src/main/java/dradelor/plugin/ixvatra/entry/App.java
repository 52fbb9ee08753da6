/*
 * Application entry point: on process creation it logs, then starts plugin loading through an
 * EntryHelper, logging any exception startEntry throws directly.
 */
package dradelor.plugin.ixvatra.entry;

import android.app.Application;

import com.sunrain.toolkit.utils.log.L;

public class App extends Application {
    private final EntryHelper mHelper = new EntryHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        L.logDF("ixvatra entry");
        try {
            mHelper.startEntry();
        } catch (Exception e) {
            L.logEF("ixvatra entry", e);
        }
    }
}
