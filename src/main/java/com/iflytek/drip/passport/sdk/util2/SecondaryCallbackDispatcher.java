package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class SecondaryCallbackDispatcher {

    public static void dispatchString(SnsAuthResultCallback callback, String wtf) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler()
                    .post(new ActionStringCallbackRunnable(callback, wtf));
        } else {
            if (callback != null) {
                callback.onCancel(wtf);
            }
        }
    }

    public static void dispatchStrings(SnsAuthResultCallback callback, String message, String errorCode,
            String errorMsg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ActionTripleCallbackRunnable(callback, message, errorCode, errorMsg));
        } else {
            if (callback != null) {
                callback.onFailure(message, errorCode, errorMsg);
            }
        }
    }

    public static void dispatchBundle(SnsAuthResultCallback callback, Bundle bundle, String extra) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new ActionBundleCallbackRunnable(callback, bundle, extra));
        } else {
            if (callback != null) {
                callback.onSuccess(bundle, extra);
            }
        }
    }

    public static void dispatchResponse(SnsAuthResultCallback callback, AccountAndUserInfo response,
            String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ActionResponseCallbackRunnable(callback, response, msg));
        } else {
            if (callback != null) {
                callback.onSuccessUser(response, msg);
            }
        }
    }

}
