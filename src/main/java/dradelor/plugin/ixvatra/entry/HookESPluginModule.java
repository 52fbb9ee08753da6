/*
 * Subclass of ESPluginModule that logs the plugin array and then passes it to the base install
 * unchanged; onSuccess, onError and onProgress do nothing but log their arguments.
 */
package dradelor.plugin.ixvatra.entry;

import android.util.Log;

import dradelor.sdk.core.module.ESPluginModule;
import dradelor.sdk.support.args.EsArray;

public class HookESPluginModule extends ESPluginModule {
    private static final String TAG = "[-HookESPluginModule-]";

    @Override
    public void install(EsArray array) {
        Log.i(TAG, "install: array=" + array);
        super.install(array);
    }

    public void onSuccess(String pkg) {
        Log.i(TAG, "onSuccess: pkg=" + pkg);
    }

    public void onError(String pkg, int status, String message) {
        Log.e(TAG, "onError: pkg=" + pkg + ", status=" + status + ", message=" + message);
    }

    public void onProgress(String pkg, long current, long total) {
        Log.i(TAG, "onProgress: pkg=" + pkg + ", current=" + current + ", total=" + total);
    }
}
