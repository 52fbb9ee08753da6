package com.sunrain.toolkit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the toolkit's ThreadUtils: the IO pool is one background thread, run in order. */
public final class ThreadUtils {
    private static final ExecutorService IO_POOL = Executors.newSingleThreadExecutor();

    public static ExecutorService getIoPool() {
        return IO_POOL;
    }
}
