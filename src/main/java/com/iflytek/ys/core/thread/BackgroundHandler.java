package com.iflytek.ys.core.thread;

import android.os.Handler;

/**
 * The shared background handler (the one of {@link TaskRunner#getBackHandler()}).
 */
public final class BackgroundHandler {

    private BackgroundHandler() {
    }

    public static Handler getBackgroundHandler() {
        return TaskRunner.getBackHandler();
    }
}
