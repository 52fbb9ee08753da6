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
        ShadowLog.clear();
        new EntryHelper().startEntry();
        return String.join("\n", Start.log());
    }

    @Test
    public void fallsBackToTheServiceAfterThreeFailedAttempts() throws Exception {
        String[][] cases = {
            {"{}", "business fail"},
            {"{\"ixvatra.plugin.entry\": []}", "result is null or empty"},
        };
        for (String[] failure : cases) {
            Start.host(failure[0], null, null);
            String log = entry();
            assertTrue(log, log.contains(failure[1]) && log.contains("attempt 3/3 failed"));
            assertTrue(log, log.contains("install: array=[{pkg=ixvatra.plugin.websocket.general}, " + DLNA + "]"));
        }
        Start.host("{}", null, null).stop(0);
        String log = entry();
        assertTrue(log, log.contains("attempt 3/3 failed"));
        assertTrue(log, log.contains("install: array=[{pkg=ixvatra.plugin.websocket.general}, " + DLNA + "]"));
    }

    @Test
    public void anEntryWithoutPackageNameComesBackThroughOnError() throws Exception {
        Start.host("{\"ixvatra.plugin.entry\": [{}]}", null, null);
        String log = entry();
        assertTrue(log, log.contains("install: array=[" + DLNA + ", {pkg=}]"));
        assertTrue(log, log.contains("onError: pkg=, status=-1"));
    }
}
