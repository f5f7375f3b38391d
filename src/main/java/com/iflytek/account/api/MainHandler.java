package com.iflytek.account.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's handler on the main thread, for results that must reach the UI.
 */
public final class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
