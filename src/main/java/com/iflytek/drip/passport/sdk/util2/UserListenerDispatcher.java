/*
 * Reports UserInfoCallback results on the main thread. It calls the listener directly there, and
 * posts a UserPairCallbackRunnable or UserInfoListenerRunnable from other threads.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class UserListenerDispatcher {

    public static void dispatchFailure(UserInfoCallback listener, String errCode, String msg) {
        // The listener must be non-null: neither path checks it, so a null one throws either here
        // or later on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new UserPairCallbackRunnable(listener, errCode, msg));
        } else {
            listener.onFailure(errCode, msg);
        }
    }

    public static void dispatchUserInfo(UserInfoCallback listener, UserInfo userInfo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new UserInfoListenerRunnable(listener, userInfo));
        } else {
            listener.onUserInfo(userInfo);
        }
    }

}
