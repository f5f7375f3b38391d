/*
 * Delivers listener outcomes either at once on the calling thread (the call methods) or later on
 * the TaskRunner main handler (the post methods), which wraps each outcome in one of three
 * Runnable task classes.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Helpers that deliver IActionResultListener events. A null callback is skipped, never an error.
 */
public class CallbackUtils {

    public static <T> void callSuccess(IActionResultListener<T> callback, T data) {
        if (callback != null) {
            callback.onResult(data);
        }
    }

    public static void callError(IActionResultListener<?> callback, String code, String errorMsg) {
        if (callback != null) {
            callback.onError(code, errorMsg);
        }
    }

    public static void callCancel(IActionResultListener<?> callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The null check runs inside the posted task, so a null callback still posts a task that then
     * does nothing.
     */
    public static <T> void postSuccess(IActionResultListener<T> callback, T data) {
        TaskRunner.getMainHandler().post(new ObjectCallbackTask(callback, data));
    }

    public static void postError(IActionResultListener<?> callback, String code, String errorMsg) {
        TaskRunner.getMainHandler().post(new TwoStringCallbackTask(callback, code, errorMsg));
    }

    public static void postCancel(IActionResultListener<?> callback) {
        TaskRunner.getMainHandler().post(new NoArgCallbackTask(callback));
    }


}
