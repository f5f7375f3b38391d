/*
 * Times a section for logging: begin stores the current time in shared static state, and end logs
 * the elapsed milliseconds once, then clears it.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import com.iflytek.ys.core.util.log.Logging;

/**
 * 用来记录执行时间
 */
public class LogTime {
    private static long sLogBeginTime = 0;

    public static void begin() {
        sLogBeginTime = System.currentTimeMillis();
    }

    public static void end(String tag, String extraMsg) {
        if (0 == sLogBeginTime) {
            return;
        }
        long logEndTime = System.currentTimeMillis();
        Logging.d(tag, extraMsg + (logEndTime - sLogBeginTime));
        sLogBeginTime = 0;
    }
}
