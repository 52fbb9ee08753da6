/*
 * Gets the plugin list by reflection on a class of the host SDK instead of its own HTTP client.
 * canUse only checks that TARGET_CLASS declares TARGET_METHOD with a single Map parameter.
 * getPluginList invokes that method with the params, calls execute on its result, and reads
 * isSuccessful, code, message and body through further reflective calls.
 */
package dradelor.plugin.ixvatra.entry;

import com.sunrain.toolkit.utils.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class PluginListProviderOkHttp implements PluginListProvider {
    public static final String TARGET_CLASS = "dradelor.sdk.core.net.p";
    private static final String TARGET_METHOD = "r";

    public static boolean canUse() {
        try {
            findMethod();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static Method findMethod() throws Exception {
        Class<?> pClass = Class.forName(TARGET_CLASS);
        return pClass.getDeclaredMethod(TARGET_METHOD, Map.class);
    }

    @Override
    public String getPluginList(Map<String, Object> params) throws Exception {
        ReflectUtils response = ReflectUtils
                .reflect(TARGET_CLASS)
                .method(TARGET_METHOD, params)
                .method("execute");

        boolean success = (Boolean) response.method("isSuccessful").get();
        if (!success) {
            Object code = response.method("code").get();
            Object message = response.method("message").get();
            throw new RuntimeException("getPluginList fail: " + code + " " + message);
        }

        // Unlike the HTTP provider, the body text is returned without any Base64 unwrapping.
        ReflectUtils body = response.method("body");
        if (body.get() == null) {
            throw new RuntimeException("getPluginList body is null");
        }
        // Reads the body's content as the response text.
        return (String) body.method("string").get();
    }
}
