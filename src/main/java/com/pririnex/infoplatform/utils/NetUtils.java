/*
 * Reads the active network from the application's ConnectivityManager and reduces it to a
 * connected flag, an available flag or a network type. Each method asks again on every call, and a
 * missing service or no active network counts as not connected.
 */
package com.pririnex.infoplatform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    public enum NetType {
        NONE, WIFI, MOBILE
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Any connected network other than Wi-Fi is reported as MOBILE, because only TYPE_WIFI is
        // checked.
        if (info == null || !info.isConnected()) return NetType.NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
