package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class UserListenerDispatcher {

    public static void dispatchPair(UserInfoCallback listener, String what, String detail) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new UserPairCallbackRunnable(listener, what, detail));
        } else {
            listener.onFailure(what, detail);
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
