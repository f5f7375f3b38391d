package com.iflytek.statssdk.listener;

import android.content.Context;

/**
 * The app's settings for the log types, applied through the LogSink when the SDK starts.
 */
public interface StatsConfig {
    void initConfig(Context context, LogSink logSink);
}
