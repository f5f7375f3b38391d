/*
 * setHandler replaces the held handler. The volatile field makes the new value visible to other
 * threads.
 */
package com.iflytek.crashcollect.handler;

import android.os.Handler;

/**
 * Keeps the collector's worker handler.
 */
public class HandlerHolder {
    private static volatile Handler handler;

    public static void setHandler(Handler workerHandler) {
        handler = workerHandler;
    }
}
