/*
 * Wraps android.util.Log so that every tag gets a fixed prefix and all output can be switched off
 * at once through a shared static flag.
 */
package com.iflytek.ys.common.font.util;

import android.util.Log;

public class FontLog {
    /**
     * Static and shared by all callers; true by default, so logging stays on until
     * setEnabled(false) is called.
     */
    protected static boolean enabled = true;

    /**
     * For example, debug("ActivityFontEventHandlerImpl", msg) logs under the tag
     * FontChange_ActivityFontEventHandlerImpl.
     */
    private static final String tagPrefix = "FontChange_";

    public static void setEnabled(boolean enabled) {
        FontLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int verbose(String tag, String msg) {
        // When disabled, every method skips Log entirely and returns 0 instead of the byte count
        // that Log reports.
        return enabled ? Log.v(tagPrefix + tag, msg) : 0;
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        return enabled ? Log.v(tagPrefix + tag, msg, tr) : 0;
    }

    public static int debug(String tag, String msg) {
        return enabled ? Log.d(tagPrefix + tag, msg) : 0;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return enabled ? Log.d(tagPrefix + tag, msg, tr) : 0;
    }

    public static int info(String tag, String msg) {
        return enabled ? Log.i(tagPrefix + tag, msg) : 0;
    }

    public static int info(String tag, String msg, Throwable tr) {
        return enabled ? Log.i(tagPrefix + tag, msg, tr) : 0;
    }

    public static int warn(String tag, String msg) {
        return enabled ? Log.w(tagPrefix + tag, msg) : 0;
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return enabled ? Log.w(tagPrefix + tag, msg, tr) : 0;
    }

    /**
     * Overload without a message; Log.w accepts a Throwable on its own.
     */
    public static int warn(String tag, Throwable tr) {
        return enabled ? Log.w(tagPrefix + tag, tr) : 0;
    }

    public static int error(String tag, String msg) {
        return enabled ? Log.e(tagPrefix + tag, msg) : 0;
    }

    public static int error(String tag, String msg, Throwable tr) {
        return enabled ? Log.e(tagPrefix + tag, msg, tr) : 0;
    }
}
