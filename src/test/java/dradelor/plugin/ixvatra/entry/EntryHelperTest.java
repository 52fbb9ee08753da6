/*
 * Runs EntryHelper.startEntry against local plugin list servers that fail in different ways.
 * Through the log it checks two things: three failed attempts end in a fixed install list, and an
 * entry without a package name still reaches the installer and comes back through onError.
 */
package dradelor.plugin.ixvatra.entry;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntryHelperTest {
    private static final String DLNA = "{pkg=ixvatra.plugin.dlna.general}, {pkg=ixvatra.plugin.dlna.huan}";

    private static String entry() throws Exception {
        // The log is cleared first so each run's assertions see only that run's lines, and
        // Start.log also waits for the queued background attempts.
        ShadowLog.clear();
        new EntryHelper().startEntry();
        return String.join("\n", Start.log());
    }

    private static void assertFallsBack(String reason) throws Exception {
        String log = entry();
        assertTrue(log, log.contains(reason) && log.contains("attempt 3/3 failed"));
        assertTrue(log, log.contains("install: array=[{pkg=ixvatra.plugin.websocket.general}, " + DLNA + "]"));
    }

    @Test
    public void fallsBackToTheServiceAfterThreeFailedAttempts() throws Exception {
        // The three cases are an unknown package (business failure), an empty result array, and a
        // call that fails outright.
        Start.host("{}", null, null);
        assertFallsBack("business fail");
        Start.host("{\"ixvatra.plugin.entry\": []}", null, null);
        assertFallsBack("result is null or empty");
        // Stopping the server at once makes the request itself fail, and the expected message then
        // names InvocationTargetException.
        Start.host("{}", null, null).stop(0);
        assertFallsBack("InvocationTargetException");
    }

    @Test
    public void anEntryWithoutPackageNameComesBackThroughOnError() throws Exception {
        Start.host("{\"ixvatra.plugin.entry\": [{}]}", null, null);
        String log = entry();
        assertTrue(log, log.contains("install: array=[" + DLNA + ", {pkg=}]"));
        assertTrue(log, log.contains("onError: pkg=, status=-1"));
    }
}
