/*
 * Routes SnsAuthCallback events (cancel, failure, success with a Bundle, success with account
 * info) to the main thread. Each method checks the calling thread. On the main thread the callback
 * is invoked synchronously before the method returns. On any other thread a small runnable
 * capturing the arguments is posted to TaskRunner's main handler, and the call returns before
 * delivery. A null callback is ignored on both paths.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class CallbackDispatcher {

    public static void dispatchCancel(SnsAuthCallback callback, String tip) {
        // Looper.myLooper() is null on threads without a Looper, which counts as off the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new StringCallbackRunnable(callback, tip));
        } else {
            if (callback != null) {
                callback.onCancel(tip);
            }
        }
    }

    /**
     * Arguments keep their order on both paths, so onFailure receives errCode, msg, tip.
     */
    public static void dispatchFailure(SnsAuthCallback callback, String errCode, String msg,
            String tip) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new TripleStringCallbackRunnable(callback, errCode, msg, tip));
        } else {
            if (callback != null) {
                callback.onFailure(errCode, msg, tip);
            }
        }
    }

    public static void dispatchSuccess(SnsAuthCallback callback, Bundle bundle, String tip) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new BundleCallbackRunnable(callback, bundle, tip));
        } else {
            if (callback != null) {
                callback.onSuccess(bundle, tip);
            }
        }
    }

    public static void dispatchSuccessUser(SnsAuthCallback callback, AccountAndUserInfo response,
            String type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ResponseStringCallbackRunnable(callback, response, type));
        } else {
            if (callback != null) {
                callback.onSuccessUser(response, type);
            }
        }
    }

}
