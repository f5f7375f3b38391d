package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's active network connection.
 */
public class ConnectionManager {

    private final NetworkInfo networkInfo;

    public ConnectionManager(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The ConnectivityManager type of the active connection, or -1 when there is none.
     */
    public int getCurrentNetworkType() {
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The access point name of a mobile connection, or null.
     */
    public String getExtraInfo() {
        return networkInfo == null ? null : networkInfo.getExtraInfo();
    }

    public String getSubtypeName() {
        return networkInfo == null ? null : networkInfo.getSubtypeName();
    }
}
