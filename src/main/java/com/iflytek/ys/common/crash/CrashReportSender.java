package com.iflytek.ys.common.crash;

/**
 * Receives each collected crash record as JSON text (set through CrashHelper.setCallback).
 */
public interface CrashReportSender {

    void report(String logStr);
}
