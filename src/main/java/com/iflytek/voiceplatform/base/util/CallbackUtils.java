package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Helpers that deliver ResultCallback events. A null callback is skipped, never an error.
 */
public class CallbackUtils {

    /**
     * Runs the callback right away on the caller's thread.
     */
    public static <T> void callSuccess(ResultCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void callError(ResultCallback<?> callback, String code, String errorMsg) {
        if (callback != null) {
            callback.onError(code, errorMsg);
        }
    }

    public static void callEnd(ResultCallback<?> callback) {
        if (callback != null) {
            callback.onEnd();
        }
    }

    /**
     * Posts to the main handler, so the callback runs later on the main thread. The null check
     * happens inside the task.
     */
    public static <T> void postSuccess(ResultCallback<T> callback, T data) {
        TaskRunner.getMainHandler().post(new ObjectCallbackTask(callback, data));
    }

    public static void postError(ResultCallback<?> callback, String code, String errorMsg) {
        TaskRunner.getMainHandler().post(new TwoStringCallbackTask(callback, code, errorMsg));
    }

    public static void postEnd(ResultCallback<?> callback) {
        TaskRunner.getMainHandler().post(new NoArgCallbackTask(callback));
    }


}
