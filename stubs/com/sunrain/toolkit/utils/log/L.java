package com.sunrain.toolkit.utils.log;

import android.util.Log;

/** Stand-in for the toolkit's logger: a thin layer over android.util.Log. */
public final class L {
    private static final String TAG = "L";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDF(String msg) {
        Log.d(TAG, msg);
    }

    public static void logEF(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
