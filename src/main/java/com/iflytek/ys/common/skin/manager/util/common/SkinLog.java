package com.iflytek.ys.common.skin.manager.util.common;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Debug log of the skin library, printed through Logging.
 */
public final class SkinLog {

    private SkinLog() {
    }

    public static void log(String tag, String msg) {
        Logging.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Logging.d(tag, msg, tr);
    }
}
