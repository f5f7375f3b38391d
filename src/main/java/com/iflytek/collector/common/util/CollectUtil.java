/*
 * Reads the IMEI and Wi-Fi MAC through system services and turns every failure into "". A missing
 * service, a null value or an exception, such as one thrown for a missing permission, all give the
 * same "".
 */
package com.iflytek.collector.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers that go into the device string. Each is "" when it cannot be read (no
 * permission, no such hardware).
 */
public class CollectUtil {

    public static String getIMEI(Context context) {
        try {
            // tm may be null when the device has no telephony service; that case is checked before
            // getDeviceId is called.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            // The Wi-Fi service is taken from the application context, not from the context that
            // was passed in.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
