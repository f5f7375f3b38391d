package com.iflytek.ys.core.anonlogin;

import android.content.Context;

/**
 * Gives the one anonymous-login manager of the process, so concurrent callers share a running
 * request.
 */
public final class AnonyLoginFactory {

    private static volatile AnonyLoginManager instance;

    private AnonyLoginFactory() {
    }

    /** Null only when no context is given before the manager exists. */
    public static AnonyLoginManager getAnonyLoginManager(Context context) {
        if (instance == null) {
            synchronized (AnonyLoginFactory.class) {
                if (instance == null && context != null) {
                    instance = new AnonyLoginImpl(context);
                }
            }
        }
        return instance;
    }
}
