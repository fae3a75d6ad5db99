/*
 * Reads facts about the app from its own package info, and checks the device's installed-package
 * list for one package name. The version getters return "" or 0 when the package info cannot be
 * read.
 */
package com.pririnex.infoplatform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * Facts about this app and the device.
 */
public class AppUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * Closes every screen of the app's task.
     */
    public static void exit(Activity activity) {
        ActivityCompat.finishAffinity(activity);
    }

    /**
     * Looks up this app's own package; NameNotFoundException becomes null, which the getters below
     * turn into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Activity activity) {
        PackageInfo info = packageInfo(activity);
        // A missing versionName also gives "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode is deprecated in newer platform versions; the warning is silenced and the int
     * value read as is.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every package the package manager returns and matches the exact package name; a
        // null list counts as not installed.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (WEIXIN_PACKAGE.equals(info.packageName)) return true;
            }
        }
        return false;
    }
}
