/*
 * Returns Build.SERIAL, or "unknown" when that is null or empty.
 */
package com.iflytek.ys.core.util;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {

    public static String getSerial() {
        return TextUtils.isEmpty(Build.SERIAL) ? "unknown" : Build.SERIAL;
    }
}
