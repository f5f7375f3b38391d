/*
 * Receives training page events: the page finished loading, training finished with its task list,
 * or an error code with its message.
 */
package com.iflytek.voiceplatform.api;

import com.iflytek.voiceplatform.model.TrainTask;

import java.util.List;

public interface WebCallback {

    void onPageFinish();

    void onTrainFinish(List<TrainTask> tasks);

    void onTrainError(String code, String e);
}
