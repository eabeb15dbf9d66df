/*
 * Reads the active network from ConnectivityManager through one helper, then reports whether it is
 * connected and whether it is Wi-Fi or some other type. Nothing is cached, so each call asks the
 * system afresh.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state and type of the current network connection.
 */
public class NetworkUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    /**
     * Null both when the system service is missing and when no network is active, so callers need
     * only one null check.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }



    /** WIFI, MOBILE or NONE for the active connection. */
    public static NetType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Every connected type other than Wi-Fi, such as ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetType.WIFI;
    }


}
