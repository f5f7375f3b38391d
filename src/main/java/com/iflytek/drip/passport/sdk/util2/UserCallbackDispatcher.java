/*
 * Delivers SessionCallback results on the main thread. Failure triples and user-info replies call
 * the callback directly when already on the main thread; otherwise they are posted to TaskRunner's
 * main handler as UserTripleCallbackRunnable and UserInfoCallbackRunnable.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.SessionCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class UserCallbackDispatcher {

    public static void dispatchFailure(SessionCallback callback, String errCode,
            String msg, String tip) {
        // Null callbacks are skipped on either path; posted calls run after this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new UserTripleCallbackRunnable(callback, errCode, msg,
                            tip));
        } else {
            if (callback != null) {
                callback.onFailure(errCode, msg, tip);
            }
        }
    }

    public static void dispatchUserInfo(SessionCallback callback, UserInfo userInfo,
            String errorMsg) {
        // errorMsg travels with userInfo as onUserInfo's second argument.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new UserInfoCallbackRunnable(callback, userInfo, errorMsg));
        } else {
            if (callback != null) {
                callback.onUserInfo(userInfo, errorMsg);
            }
        }
    }


}
