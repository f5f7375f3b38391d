package com.iflytek.drip.passport.sdk.sns.handler;

import android.app.Activity;

import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;

/**
 * One authorisation with one platform: prepare, then launchAuth; the platform's answer comes back
 * through onActivityResult and goes to the listener.
 */
public abstract class SnsAuthHandler {
    Activity activity;
    SnsAuthListener callback;

    public void prepare(Activity activity, SnsAuthListener authListener) {
        this.activity = activity;
        this.callback = authListener;
    }

    /**
     * Identifies the pending handler in SnsPlatformAuth.
     */
    public abstract Object getKey();

    public abstract void launchAuth();

    public abstract void onActivityResult(Object... result);
}
