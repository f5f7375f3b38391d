/*
 * Static stopwatch shared by every caller: start stores the time, logElapsed logs the milliseconds
 * since then and resets to 0, so a logElapsed with no new start logs nothing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 数据库升级耗时统计工具类
 */
public class UpgradeTimer {

    private static long startTime = 0;

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void logElapsed(String tag, String message) {
        if(0 == startTime) {
            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        SdkLog.debug(tag, message + elapsed);
        startTime = 0;
    }

}
