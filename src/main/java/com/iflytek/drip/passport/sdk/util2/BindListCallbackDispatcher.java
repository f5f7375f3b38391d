/*
 * Delivers friend-list results and failures to a FriendListCallback on the main thread. Calls made
 * on the main thread invoke the callback at once, and calls from any other thread post a runnable
 * to TaskRunner's main handler.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.BindInfo;
import com.iflytek.drip.passport.sdk.callback.FriendListCallback;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

public class BindListCallbackDispatcher {

    public static void dispatchBindList(FriendListCallback callback, List<BindInfo> bindInfoList) {
        // A thread without a Looper gets null here, which also takes the posting path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new BindListCallbackRunnable(callback, bindInfoList));
        } else {
            if (callback != null) {
                callback.onFriendsLoaded(bindInfoList);
            }
        }
    }

    /**
     * Null callbacks are dropped on both paths.
     */
    public static void dispatchFailure(FriendListCallback callback, String errorCode,
            String errorMsg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new BindPairCallbackRunnable(callback, errorCode, errorMsg));
        } else {
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

}
