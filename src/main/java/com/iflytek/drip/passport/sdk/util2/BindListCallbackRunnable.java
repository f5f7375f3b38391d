/*
 * Queued by BindListCallbackDispatcher.dispatchBindList to hand the bind-info list to
 * onFriendsLoaded on the main thread, skipping a null callback.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.FriendListCallback;

import java.util.List;

final class BindListCallbackRunnable implements Runnable {
    final FriendListCallback listener;
    /**
     * Keeps the caller's list reference, not a copy.
     */
    final List bindList;

    BindListCallbackRunnable(FriendListCallback session, List bindList) {
        this.listener = session;
        this.bindList = bindList;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFriendsLoaded(bindList);
        }
    }

}
