package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class ApiVersionUtils {

    private ApiVersionUtils() {
    }

    /**
     * True on Android 6.0 (API 23) and later, where dangerous permissions are granted at run time.
     */
    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
