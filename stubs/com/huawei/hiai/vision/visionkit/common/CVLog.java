/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.common;

import android.util.Log;

public class CVLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
