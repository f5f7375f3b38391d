/*
 * A gate over android.util.Log: each method logs only after setEnabled(true). Because the flag is
 * static, one call switches logging for the whole process.
 */
package com.iflytek.idata.util;

import android.util.Log;

/**
 * Logcat output of the collector; silent unless enabled.
 */
public class Logging {
    /**
     * Defaults to false, so nothing reaches logcat until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, msg, tr);
        }
    }
}
