package com.iflytek.crashcollect.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity used when no user id is set.
 */
public class DeviceUtil {

    /**
     * The ANDROID_ID of the device, or "" when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            Logging.e("DeviceUtil", "getDeviceId error", e);
            return "";
        }
    }
}
