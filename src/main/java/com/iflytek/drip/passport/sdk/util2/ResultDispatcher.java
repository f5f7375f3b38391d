/*
 * Reports login outcomes to a LoginCallback on the main thread. It calls the listener directly
 * when already there, and otherwise posts a ResponseCallbackRunnable or PairCallbackRunnable to
 * TaskRunner's main handler.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class ResultDispatcher {

    public static void dispatchResult(LoginCallback listener, AccountAndUserInfo response) {
        // Off the main thread the call returns before the listener runs; on it, the listener runs
        // before return. Null listeners are ignored either way.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new ResponseCallbackRunnable(listener, response));
        } else {
            if (listener != null) {
                listener.onLoginSuccess(response);
            }
        }
    }

    public static void dispatchFailure(LoginCallback listener, String errorCode, String errorDesc) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new PairCallbackRunnable(listener, errorCode, errorDesc));
        } else {
            if (listener != null) {
                listener.onLoginFailure(errorCode, errorDesc);
            }
        }
    }
}
