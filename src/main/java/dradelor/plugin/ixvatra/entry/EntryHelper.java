/*
 * Fetches the list of plugins to install from a remote provider and installs them through
 * HookESPluginModule, all on a background IO thread. startEntry reads the cast config, tries
 * getEntryConfig up to MAX_RETRY times, and falls back to a list holding only the websocket
 * service plugin. It then appends the DLNA plugins the cast config selects, orders the list and
 * hands it to installPlugins. Each stage logs its errors instead of propagating them, so a failed
 * fetch still installs the fallback.
 */
package dradelor.plugin.ixvatra.entry;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sunrain.toolkit.utils.AppUtils;
import com.sunrain.toolkit.utils.NetworkUtils;
import com.sunrain.toolkit.utils.ThreadUtils;

import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;
import dradelor.sdk.support.core.EsProxy;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntryHelper {
    private static final String TAG = "[-EntryHelper-]";
    private static final int MAX_RETRY = 3;

    private static final String PLG_SERVICE = "ixvatra.plugin.websocket.general";
    private static final String PLG_DLNA_YIRAN = "ixvatra.plugin.dlna.general";
    private static final String PLG_DLNA_HUAN = "ixvatra.plugin.dlna.huan";

    public void startEntry() {
        // Work runs off the calling thread, so startEntry returns at once and App.onCreate's catch
        // only sees failures to submit the task.
        ThreadUtils.getIoPool().execute(() -> {
            // 读取投屏配置，追加 DLNA 插件前需要
            CastConfig.init();

            JSONArray array;
            try {
                array = getEntryConfig();
                Log.i(TAG, "getEntryConfig success, size=" + array.length() + ", result=" + array);
            } catch (Throwable e) {
                Log.e(TAG, "getEntryConfig error, load default plugins", e);
                array = buildDefaultPluginList();
            }
            try {
                appendDlnaPlugins(array);
                array = sort(array);
                installPlugins(array);
            } catch (Exception e) {
                Log.e(TAG, "installPlugin error", e);
            }
        });
    }

    private JSONArray buildDefaultPluginList() {
        JSONArray array = new JSONArray();
        String[] defaults = {PLG_SERVICE};
        for (String pkg : defaults) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("pluginPackageName", pkg);
                array.put(obj);
            } catch (Exception e) {
                Log.e(TAG, "buildDefaultPluginList error: " + pkg, e);
            }
        }
        return array;
    }

    /**
     * 按投屏配置追加 DLNA 插件，任一投屏协议选用该供应商即追加。
     */
    private void appendDlnaPlugins(JSONArray array) {
        // The two checks are independent: with DLNA on huan and AirPlay on yiran, both DLNA
        // plugins are appended. Packages are not checked against what the server returned, so one
        // already in the list appears twice.
        if (CastConfig.isPluginNeeded("yiran")) {
            appendPlugin(array, PLG_DLNA_YIRAN);
        }
        if (CastConfig.isPluginNeeded("huan")) {
            appendPlugin(array, PLG_DLNA_HUAN);
        }
    }

    private void appendPlugin(JSONArray array, String pkg) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pluginPackageName", pkg);
            array.put(obj);
        } catch (Exception e) {
            Log.e(TAG, "appendPlugin error: " + pkg, e);
        }
    }

    private JSONArray sort(JSONArray array) {
        // Rank 0 puts the service plugin first, both DLNA plugins share rank 1 and all others rank
        // 2; for example [other, huan, service] becomes [service, huan, other], with equal ranks
        // keeping their order because SortUtils swaps only on a strictly greater rank.
        return SortUtils.sort(array, (JSONObject object) -> {
            String pkg = object.optString("pluginPackageName");
            switch (pkg) {
                case PLG_SERVICE:
                    return 0;
                case PLG_DLNA_YIRAN:
                    return 1;
                case PLG_DLNA_HUAN:
                    return 1;
                default:
                    return 2;
            }
        });
    }

    private JSONArray getEntryConfig() throws Exception {
        Exception lastError = null;
        int attempt = 1;
        // Retries immediately with no delay; each attempt builds fresh parameters and a fresh
        // provider, and the last exception is rethrown after the third failure.
        while (attempt <= MAX_RETRY) {
            try {
                return requestEntryConfig();
            } catch (Exception e) {
                lastError = e;
                Log.w(TAG, "getEntryConfig attempt " + attempt + "/" + MAX_RETRY + " failed", e);
                attempt++;
            }
        }
        throw lastError != null ? lastError
                : new RuntimeException("getPluginList fail after " + MAX_RETRY + " retries");
    }

    private JSONArray requestEntryConfig() throws Exception {
        Map<String, Object> params = buildPluginListParams();
        PluginListProvider provider = PluginListProviderFactory.create();
        String responseBody = provider.getPluginList(params);
        if (TextUtils.isEmpty(responseBody)) {
            throw new RuntimeException("getPluginList empty response, provider=" + provider.getClass().getSimpleName());
        }

        JSONObject body = new JSONObject(responseBody);
        int code = body.optInt("code", -1);
        // Either field is enough: a missing code defaults to -1, so a body with success true and
        // no code passes, and code 200 passes even when success is false.
        boolean success = code == 200 || body.optBoolean("success", false);
        if (!success) {
            Log.w(TAG, "input: " + params);
            Log.w(TAG, "output: " + body);
            throw new RuntimeException("getPluginList business fail: code=" + code
                    + ", message=" + body.optString("message")
                    + ", msg=" + body.optString("msg")
                    + ", body: " + body);
        }

        // An empty result counts as a failure, so the retries and then the default list take over
        // instead of going on with an empty server list.
        JSONArray result = body.optJSONArray("result");
        if (result == null || result.length() == 0) {
            Log.w(TAG, "input: " + params);
            Log.w(TAG, "output: " + body);
            throw new RuntimeException("getPluginList result is null or empty, body: " + body);
        }
        return result;
    }

    private Map<String, Object> buildPluginListParams() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("packageName", "ixvatra.plugin.entry");
        map.put("versionCode", "");
        map.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("sdkVersion", String.valueOf(EsProxy.get().getDradeLorVersionCode()));
        map.put("sdkChannel", EsProxy.get().getChannel());
        map.put("apkVersion", AppUtils.getAppVersionCode() + "");
        map.put("apkPackage", AppUtils.getAppPackageName() + "");
        map.put("os_board", Build.BOARD);
        map.put("os_brand", Build.BRAND);
        map.put("os_manufacturer", Build.MANUFACTURER);
        map.put("os_model", Build.MODEL);
        map.put("os_cpu_abi", Build.CPU_ABI);
        map.put("dradelor_ver_code", String.valueOf(EsProxy.get().getDradeLorVersionCode()));
        map.put("dradelor_ver_name", EsProxy.get().getDradeLorVersionName());
        // The tag is the Wi-Fi MAC that NetworkUtils reports, or the Ethernet one when that is
        // empty; it can still be empty if both are.
        String tag = NetworkUtils.getWifiMac();
        if (TextUtils.isEmpty(tag)) {
            tag = NetworkUtils.getEthMac();
        }
        map.put("tag", tag);
        return map;
    }

    /**
     * Any Throwable from building the array or installing is printed and swallowed, so one
     * malformed entry cancels the whole install.
     */
    private void installPlugins(JSONArray array) {
        try {
            HookESPluginModule module = new HookESPluginModule();
            module.install(buildInstallPlugins(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private EsArray buildInstallPlugins(JSONArray array) throws Throwable {
        EsArray plugins = new EsArray();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws for a non-object element, while a missing pluginPackageName
            // yields an empty pkg rather than an error.
            JSONObject object = array.getJSONObject(i);
            String pkg = object.optString("pluginPackageName");
            plugins.pushMap(buildPlugin(pkg));
        }
        return plugins;
    }

    private EsMap buildPlugin(String pkg) {
        EsMap plugin = new EsMap();
        plugin.pushString("pkg", pkg);
        return plugin;
    }
}
