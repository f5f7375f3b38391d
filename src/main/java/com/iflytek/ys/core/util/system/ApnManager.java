package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.net.ConnectivityManager;

import com.iflytek.ys.core.device.SimInfoManager;

/**
 * Works out the access point kind of a mobile connection from its access point name: a name
 * holding "wap" goes through a WAP gateway.
 */
public class ApnManager {

    private final ConnectionManager connection;

    public ApnManager(Context context, SimInfoManager simInfoManager) {
        connection = new ConnectionManager(context);
    }

    public ApnAccessorType getAPNType() {
        int type = connection.getCurrentNetworkType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return ApnAccessorType.WIFI;
        }
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return ApnAccessorType.UNKNOWN;
        }
        String apn = connection.getExtraInfo();
        return apn != null && apn.toLowerCase().contains("wap") ? ApnAccessorType.WAP : ApnAccessorType.NET;
    }
}
