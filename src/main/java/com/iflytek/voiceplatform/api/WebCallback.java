package com.iflytek.voiceplatform.api;

import com.iflytek.voiceplatform.model.TrainTask;

import java.util.List;

public interface WebCallback {

    /**
     * Failure reports a string code and a string message e.
     */
    void onComplete();

    void onVoiceList(List<TrainTask> tasks);

    void onFailure(String code, String e);
}
