/*
 * Checks CastConfig against the MMKV store xy_app. After init, the stored provider choices decide
 * which provider plugins are needed and which protocols each provider serves, and clearing the
 * choices brings back the defaults.
 */
package dradelor.plugin.ixvatra.entry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastConfigTest {

    @Test
    public void answersFromTheStoredChoicesOrTheirDefaults() {
        MMKV store = MMKV.mmkvWithID("xy_app", MMKV.MULTI_PROCESS_MODE);
        store.encode("cast_dlna_provider", "yiran");
        store.encode("cast_airplay_provider", "yiran");
        // init runs again after every store change so that the new choices are the ones checked.
        CastConfig.init();
        assertTrue(CastConfig.isPluginNeeded("yiran"));
        assertFalse(CastConfig.isPluginNeeded("huan"));
        assertTrue(CastConfig.isEnabled("yiran", "dlna"));
        assertTrue(CastConfig.isEnabled("yiran", "airplay"));
        assertFalse(CastConfig.isEnabled("yiran", "miracast"));

        // With both keys cleared, the expected defaults are huan for DLNA and yiran for AirPlay.
        store.encode("cast_dlna_provider", null);
        store.encode("cast_airplay_provider", null);
        CastConfig.init();
        assertTrue(CastConfig.isEnabled("huan", "dlna"));
        assertTrue(CastConfig.isEnabled("yiran", "airplay"));
        assertFalse(CastConfig.isEnabled("yiran", "dlna"));
    }
}
