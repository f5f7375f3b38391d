package com.iflytek.statssdk.log;

import android.util.Log;

/**
 * Log output of the stats SDK: to logcat when console output is on. File output is only a switch
 * here; lines are not written to a file.
 */
public class Logger {
    private static volatile boolean consoleEnabled = false;
    private static volatile boolean fileEnabled = false;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public static void setFileEnabled(boolean enabled) {
        fileEnabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (consoleEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
