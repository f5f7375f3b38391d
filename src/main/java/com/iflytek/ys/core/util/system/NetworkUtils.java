package com.iflytek.ys.core.util.system;

import android.content.Context;

/**
 * Describes the device's active network connection.
 */
public final class NetworkUtils {

    private static Context sContext;

    private NetworkUtils() {
    }

    /**
     * The subtype name of the active connection (e.g. "LTE"), or null when there is none.
     */
    public static String getNetSubName(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
        return new ConnectionManager(sContext).getSubtypeName();
    }

    /**
     * As getNetSubName(Context), with the context of the last call; null before any.
     */
    public static String getNetSubName() {
        return sContext == null ? null : getNetSubName(sContext);
    }

    /**
     * Whether a network is connected or connecting.
     */
    public static boolean isNetworkAvailable() {
        return IflyEnvironment.isNetworkAvailable();
    }
}
