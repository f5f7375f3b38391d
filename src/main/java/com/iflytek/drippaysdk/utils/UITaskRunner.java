/*
 * Lazily creates one Handler on the main looper, so any thread can post UI work through it.
 */
package com.iflytek.drippaysdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread.
 */
public class UITaskRunner {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
