package com.sunrain.toolkit.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

/** Stand-in for the toolkit's AppUtils: the running app's package and version code. */
public final class AppUtils {

    public static String getAppPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }

    public static int getAppVersionCode() {
        Application app = ActivityThread.currentApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
