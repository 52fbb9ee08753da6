package dradelor.sdk.support.args;

import java.util.LinkedHashMap;

/** Stand-in for the host SDK's argument map. */
public class EsMap extends LinkedHashMap<String, Object> {

    public void pushString(String key, String value) {
        put(key, value);
    }
}
