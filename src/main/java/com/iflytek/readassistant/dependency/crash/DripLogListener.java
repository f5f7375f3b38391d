/*
 * Forwards each crash log string handed over by the crash helper to DataStatisticsHelper as a
 * crash log event.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.crash.CrashReportSender;

/**
 * 将崩溃日志记录到drip统计。
 */
final class DripLogListener implements CrashReportSender {

    @Override
    public void report(String logStr) {
        DataStatisticsHelper.recordCrashLogEvent(logStr);
    }
}
