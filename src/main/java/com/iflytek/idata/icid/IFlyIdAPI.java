/*
 * Eager singleton that keeps the application context from init. getAndroidId uses that context to
 * read the secure-settings Android id.
 */
package com.iflytek.idata.icid;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers of the collector. init keeps the application context; before it, ids are "".
 */
public class IFlyIdAPI {
    private static final IFlyIdAPI instance = new IFlyIdAPI();
    /**
     * Volatile, so a context set by init on one thread is seen by readers on other threads.
     */
    private volatile Context context;

    public static IFlyIdAPI getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getAndroidId() {
        if (context == null) {
            return "";
        }
        try {
            // A null id or a failed lookup both give "", so callers never get null.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
