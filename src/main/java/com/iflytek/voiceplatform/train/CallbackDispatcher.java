package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.api.WebCallback;
import com.iflytek.voiceplatform.model.TrainTask;

import java.util.List;

/**
 * Each method tolerates a null callback and then does nothing.
 */
class CallbackDispatcher {
    static void notifySuccess(WebCallback cb, List<TrainTask> arg) {
        if (cb != null) {
            cb.onVoiceList(arg);
        }
    }

    static void notifyError(WebCallback cb, String code, String msg) {
        if (cb != null) {
            cb.onFailure(code, msg);
        }
    }

    static void notifyDone(WebCallback cb) {
        if (cb != null) {
            cb.onComplete();
        }
    }
}
