package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.SessionCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class UserCallbackDispatcher {

    public static void dispatchTriple(SessionCallback callback, String errorCode,
            String optCode, String errorMsg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new UserTripleCallbackRunnable(callback, errorCode, optCode,
                            errorMsg));
        } else {
            if (callback != null) {
                callback.onFailure(errorCode, optCode, errorMsg);
            }
        }
    }

    public static void dispatchUserInfo(SessionCallback callback, UserInfo userInfo,
            String errorMsg) {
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
