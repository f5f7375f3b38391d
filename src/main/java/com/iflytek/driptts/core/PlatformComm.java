package com.iflytek.driptts.core;

import android.content.Context;

/**
 * Java side of the engine's platform calls: it keeps the application context the native code
 * works with.
 */
public class PlatformComm {
    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
