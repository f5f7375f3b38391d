/*
 * Wraps android.util.Log behind one static switch that starts off. Each method prints only after
 * setEnabled(true), with no level filter, and Tag is the shared tag that the HTTP classes pass in.
 */
package com.iflytek.drip.driphttpsdk.log;

import android.util.Log;

/**
 * Log of the HTTP client; silent unless enabled.
 */
public class LiteHttpLog {
    public static final String Tag = "DripLiteHttp";
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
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
}
