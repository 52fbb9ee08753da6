/*
 * Holds which provider names serve DLNA and AirPlay casting, read from the multi-process MMKV
 * store and cached in static fields. isEnabled and isPluginNeeded call init themselves if it has
 * not run yet, so callers need no set order, and calling init again rereads the store.
 */
package dradelor.plugin.ixvatra.entry;

import android.util.Log;

import com.tencent.mmkv.MMKV;

/**
 * 投屏配置读取器，从 MMKV（xy_app）读取投屏供应商偏好。
 * 读取结果缓存在内存中。
 */
public class CastConfig {

    private static final String TAG = "CastConfig";
    private static final String MMKV_ID = "xy_app";
    private static final String KEY_DLNA_PROVIDER = "cast_dlna_provider";
    private static final String KEY_AIRPLAY_PROVIDER = "cast_airplay_provider";

    private static String dlnaProvider = "yiran";
    private static String airplayProvider = "huan";
    private static boolean initialized = false;

    /**
     * 读取 MMKV 中的投屏配置。
     */
    public static void init() {
        MMKV xyEnv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
        // When the keys are absent, DLNA resolves to huan and AirPlay to yiran, the reverse of the
        // field initial values.
        dlnaProvider = xyEnv.decodeString(KEY_DLNA_PROVIDER, "huan");
        airplayProvider = xyEnv.decodeString(KEY_AIRPLAY_PROVIDER, "yiran");
        initialized = true;
        Log.i(TAG, "init: dlna=" + dlnaProvider + ", airplay=" + airplayProvider);
    }

    /**
     * 判断指定插件在指定投屏协议下是否应该启用。
     */
    public static boolean isEnabled(String pluginName, String protocol) {
        if (!initialized) {
            Log.w(TAG, "isEnabled called before init, using defaults");
            init();
        }
        // pluginName must be non-null; any protocol other than dlna or airplay returns false.
        if ("dlna".equals(protocol)) {
            return pluginName.equals(dlnaProvider);
        }
        if ("airplay".equals(protocol)) {
            return pluginName.equals(airplayProvider);
        }
        return false;
    }

    /**
     * 判断插件是否被任一投屏协议（DLNA 或 AirPlay）选用。
     */
    public static boolean isPluginNeeded(String pluginName) {
        if (!initialized) {
            init();
        }
        return pluginName.equals(dlnaProvider) || pluginName.equals(airplayProvider);
    }
}
