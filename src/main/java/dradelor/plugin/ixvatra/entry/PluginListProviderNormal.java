/*
 * Fetches the plugin list by HTTP POST, wrapping the parameters as Base64-encoded JSON inside a
 * JSON object and unwrapping a Base64 body field from the reply when there is one.
 */
package dradelor.plugin.ixvatra.entry;

import android.text.TextUtils;
import android.util.Base64;

import com.sunrain.toolkit.utils.net.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class PluginListProviderNormal implements PluginListProvider {
    private static final String PLUGIN_LIST_URL =
            "https://api.plugins.example/api/v2/plugin/package/getPluginList";
    private static final int TIMEOUT_MS = 15000;

    @Override
    public String getPluginList(Map<String, Object> params) throws Exception {
        // The system property plugin.list.url overrides the built-in endpoint; connect and read
        // each time out after 15 seconds.
        HttpRequest request = HttpRequest.post(System.getProperty("plugin.list.url", PLUGIN_LIST_URL), false)
                .connectTimeout(TIMEOUT_MS)
                .readTimeout(TIMEOUT_MS)
                .useCaches(false);

        request.header("Content-Type", "application/json");
        request.header("Accept", "application/json");
        request.header("isEncode", "true");
        request.send(encodeRequestBody(params));

        // The body is read before the status check so that the failure message can include it.
        String body = request.body("UTF-8");
        if (!request.ok()) {
            throw new RuntimeException("getPluginList fail: " + request.code() + " " + request.message() + ", body: " + body);
        }
        return decodeResponseBody(body);
    }

    private String encodeRequestBody(Map<String, Object> params) throws Exception {
        // NO_WRAP keeps the Base64 text on one line, so it sits in the JSON string without
        // embedded newlines.
        String base64Body = Base64.encodeToString(
                new JSONObject(params).toString().getBytes("UTF-8"),
                Base64.NO_WRAP
        );
        JSONObject wrapper = new JSONObject();
        wrapper.put("body", base64Body);
        return wrapper.toString();
    }

    private String decodeResponseBody(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        String encodedBody = json.optString("body");
        // A reply without a non-empty body field is returned as it is, which lets unencoded
        // responses through; a reply that is not JSON throws while being parsed.
        if (TextUtils.isEmpty(encodedBody)) {
            return body;
        }
        return new String(Base64.decode(encodedBody, Base64.NO_WRAP), "UTF-8");
    }
}
