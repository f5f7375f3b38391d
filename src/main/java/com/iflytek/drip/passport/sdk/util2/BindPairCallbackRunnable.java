/*
 * Queued by BindListCallbackDispatcher.dispatchFailure; when run on the main thread it passes the
 * error code and message to onFailure in the order received, unless the callback is null.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.FriendListCallback;

final class BindPairCallbackRunnable implements Runnable {
    final FriendListCallback listener;
    final String message;
    final String error;

    BindPairCallbackRunnable(FriendListCallback session, String message, String error) {
        this.listener = session;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailure(message, error);
        }
    }

}
