package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class CallbackDispatcher {

    public static void dispatchString(SnsAuthCallback callback, String wtf) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new StringCallbackRunnable(callback, wtf));
        } else {
            if (callback != null) {
                callback.onCancel(wtf);
            }
        }
    }

    public static void dispatchStrings(SnsAuthCallback callback, String wtf, String errorCode,
            String errorMsg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new TripleStringCallbackRunnable(callback, wtf, errorCode, errorMsg));
        } else {
            if (callback != null) {
                callback.onFailure(wtf, errorCode, errorMsg);
            }
        }
    }

    public static void dispatchBundle(SnsAuthCallback callback, Bundle bundle, String wtf) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new BundleCallbackRunnable(callback, bundle, wtf));
        } else {
            if (callback != null) {
                callback.onSuccess(bundle, wtf);
            }
        }
    }

    public static void dispatchResponse(SnsAuthCallback callback, AccountAndUserInfo response,
            String wtf) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ResponseStringCallbackRunnable(callback, response, wtf));
        } else {
            if (callback != null) {
                callback.onSuccessUser(response, wtf);
            }
        }
    }

}
