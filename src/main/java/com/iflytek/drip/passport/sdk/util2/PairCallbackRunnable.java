/*
 * Posted by ResultDispatcher.dispatchFailure to report a login failure on the main thread. key and
 * value carry the error code and description into onLoginFailure, and a null listener is skipped.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;

final class PairCallbackRunnable implements Runnable {
    final LoginCallback listener;
    final String key;
    final String value;

    PairCallbackRunnable(LoginCallback session, String key, String value) {
        this.listener = session;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onLoginFailure(key, value);
        }
    }

}
