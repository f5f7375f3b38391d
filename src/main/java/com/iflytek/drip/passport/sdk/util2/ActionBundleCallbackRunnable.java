/*
 * Carries a Bundle and message to the main thread for SecondaryCallbackDispatcher.dispatchSuccess,
 * then delivers them to the callback's onSuccess when run.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;

final class ActionBundleCallbackRunnable implements Runnable {
    final SnsAuthResultCallback listener;
    final String message;
    final Bundle bundle;

    ActionBundleCallbackRunnable(SnsAuthResultCallback session, Bundle bundle, String message) {
        this.listener = session;
        this.bundle = bundle;
        this.message = message;
    }

    @Override
    public void run() {
        // A null callback makes the run a no-op.
        if (listener != null) {
            listener.onSuccess(bundle, message);
        }
    }

}
