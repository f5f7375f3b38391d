/*
 * Posted by UserListenerDispatcher.dispatchFailure to pass the error code and message to onFailure
 * on the main thread.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;

final class UserPairCallbackRunnable implements Runnable {
    final UserInfoCallback listener;
    final String key;
    final String value;

    UserPairCallbackRunnable(UserInfoCallback session, String key, String value) {
        this.listener = session;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        // A null listener throws here.
        listener.onFailure(key, value);
    }

}
