package com.iflytek.crashcollect.log;

/**
 * Keeps the latest custom log lines so that a crash report can carry them.
 */
public interface LogWriter {
    void write(String level, String tag, String msg);

    void write(String level, String tag, String msg, Throwable tr);

    void setCacheSize(int count);

    String getCurrentLog();
}
