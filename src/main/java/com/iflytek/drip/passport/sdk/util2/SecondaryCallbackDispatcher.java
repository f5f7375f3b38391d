/*
 * Uses the same thread routing as CallbackDispatcher, but for SnsAuthResultCallback. Cancel,
 * failure, Bundle success and account success each either invoke the callback immediately on the
 * main thread, or post the matching ActionStringCallbackRunnable, ActionTripleCallbackRunnable,
 * ActionBundleCallbackRunnable or ActionResponseCallbackRunnable to TaskRunner's main handler.
 * Posted deliveries happen after the method returns. Null callbacks are skipped on both paths.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;

public class SecondaryCallbackDispatcher {

    public static void dispatchCancel(SnsAuthResultCallback callback, String tip) {
        // A null Looper, from a thread that never prepared one, also differs from the main Looper
        // and so is posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler()
                    .post(new ActionStringCallbackRunnable(callback, tip));
        } else {
            if (callback != null) {
                callback.onCancel(tip);
            }
        }
    }

    /**
     * errCode, msg and tip keep this order through ActionTripleCallbackRunnable into onFailure.
     */
    public static void dispatchFailure(SnsAuthResultCallback callback, String errCode, String msg,
            String tip) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ActionTripleCallbackRunnable(callback, errCode, msg, tip));
        } else {
            if (callback != null) {
                callback.onFailure(errCode, msg, tip);
            }
        }
    }

    public static void dispatchSuccess(SnsAuthResultCallback callback, Bundle bundle, String tip) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new ActionBundleCallbackRunnable(callback, bundle, tip));
        } else {
            if (callback != null) {
                callback.onSuccess(bundle, tip);
            }
        }
    }

    public static void dispatchSuccessUser(SnsAuthResultCallback callback, AccountAndUserInfo response,
            String type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(
                    new ActionResponseCallbackRunnable(callback, response, type));
        } else {
            if (callback != null) {
                callback.onSuccessUser(response, type);
            }
        }
    }

}
