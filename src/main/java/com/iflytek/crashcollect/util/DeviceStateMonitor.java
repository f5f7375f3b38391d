package com.iflytek.crashcollect.util;

import android.content.Context;

/**
 * One per process; keeps the application context for the device state checks of the collector.
 */
public class DeviceStateMonitor {
    private static DeviceStateMonitor instance;
    private Context context;

    private DeviceStateMonitor(Context context) {
        this.context = context;
    }

    public static synchronized DeviceStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateMonitor(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }
}
