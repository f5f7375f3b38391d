/*
 * Deferred form of CallbackDispatcher.dispatchSuccess: it holds the Bundle and tip until the main
 * thread runs it, then calls onSuccess on a non-null callback.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;

final class BundleCallbackRunnable implements Runnable {
    final SnsAuthCallback listener;
    final String message;
    final Bundle bundle;

    BundleCallbackRunnable(SnsAuthCallback session, Bundle bundle, String message) {
        this.listener = session;
        this.bundle = bundle;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(bundle, message);
        }
    }

}
