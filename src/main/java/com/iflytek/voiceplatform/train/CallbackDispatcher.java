/*
 * Static helpers that forward training results, errors and page completion to a WebCallback, and
 * do nothing when the callback is null, so callers need no null check.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.api.WebCallback;
import com.iflytek.voiceplatform.model.TrainTask;

import java.util.List;

class CallbackDispatcher {
    static void notifyTrainFinish(WebCallback cb, List<TrainTask> arg) {
        if (cb != null) {
            cb.onTrainFinish(arg);
        }
    }

    static void notifyTrainError(WebCallback cb, String code, String msg) {
        if (cb != null) {
            cb.onTrainError(code, msg);
        }
    }

    static void notifyPageFinish(WebCallback cb) {
        if (cb != null) {
            cb.onPageFinish();
        }
    }
}
