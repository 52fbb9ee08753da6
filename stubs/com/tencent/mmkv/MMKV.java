package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent's MMKV (an Android library with native code that can't load here): string
 * values kept in memory per store id. Encoding null clears the value.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, MMKV> STORES = new HashMap<>();

    private final Map<String, String> values = new HashMap<>();

    /**
     * Needs no MMKV.initialize, unlike Tencent's MMKV, which throws here until that has run.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        return STORES.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }
}
