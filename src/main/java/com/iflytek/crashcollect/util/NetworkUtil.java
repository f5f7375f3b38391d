/*
 * Both checks read the active network once through getActiveNetworkInfo, which returns null for a
 * null context, a missing connectivity service or any exception. A null network then reads as not
 * connected. isWifiConnected adds a test on the network type, so a connected mobile network gives
 * false there and true in isNetworkConnected.
 */
package com.iflytek.crashcollect.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device; any failure to read it counts as not connected.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logging.e("NetworkUtil", "getActiveNetworkInfo error", e);
            return null;
        }
    }
}
