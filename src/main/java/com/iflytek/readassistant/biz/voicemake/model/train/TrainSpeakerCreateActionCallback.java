/*
 * Links the uid check to the speaker creation request. It is built by
 * TrainSpeakerCreateRequestHelper.sendRequest and, depending on the uid result, calls either
 * executeRequest or the error path of the caller's callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Captures speakerId, nickName and image when sendRequest runs. It hands those same references
 * to executeRequest after the uid check, or forwards the uid error.
 */
class TrainSpeakerCreateActionCallback implements JudgeRequiredParamsHelper.Callback {
    final TrainSpeakerCreateRequestHelper helper;
    final String speakerId;
    /**
     * nickName and image are stored without any check; either may be empty, and executeRequest
     * then leaves that field unset.
     */
    final String nickName;
    final String image;
    final ResultCallback2 callback;

    TrainSpeakerCreateActionCallback(TrainSpeakerCreateRequestHelper helper, String speakerId, String nickName,
                                     String image, ResultCallback2 callback) {
        this.helper = helper;
        this.speakerId = speakerId;
        this.nickName = nickName;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetTrainVoiceRequestHelper", "sendActionRequest() | uid success");
        helper.executeRequest(speakerId, nickName, image, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetTrainVoiceRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The uid error is forwarded as is, with the same -1L argument the other action callbacks
        // pass.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
