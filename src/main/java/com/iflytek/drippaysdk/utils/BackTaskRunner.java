/*
 * Lazily starts one HandlerThread and hands out a Handler on its looper; the synchronized getter
 * makes concurrent first callers share one thread.
 */
package com.iflytek.drippaysdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the SDK's work.
 */
public class BackTaskRunner {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("DripPayBackTask");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
