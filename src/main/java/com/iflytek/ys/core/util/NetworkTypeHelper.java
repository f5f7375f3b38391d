package com.iflytek.ys.core.util;

import android.content.Context;

import com.iflytek.ys.core.util.system.ConnectionManager;

/**
 * The type of the device's active connection.
 */
public final class NetworkTypeHelper {

    private NetworkTypeHelper() {
    }

    /**
     * The ConnectivityManager type of the active connection, or -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        return new ConnectionManager(context).getCurrentNetworkType();
    }
}
