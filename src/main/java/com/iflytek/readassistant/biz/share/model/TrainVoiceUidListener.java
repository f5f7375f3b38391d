/*
 * Waits for the uid check that GetTrainVoiceRequestHelper.sendRequest starts, holding the helper,
 * speaker id and callback until then. On success it sends the train-voice request through the
 * helper. On failure it passes the uid error code and message straight to the callback with sid
 * -1, and no request is sent.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TrainVoiceUidListener implements JudgeRequiredParamsHelper.Callback {
    final GetTrainVoiceRequestHelper helper;
    final String speakerId;
    final ResultCallback2 callback;

    TrainVoiceUidListener(GetTrainVoiceRequestHelper helper, String speakerId, ResultCallback2 callback) {
        this.helper = helper;
        this.speakerId = speakerId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetTrainVoiceRequestHelper","sendActionRequest() | uid success");
        helper.sendTrainVoiceRequest(speakerId, this.callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetTrainVoiceRequestHelper","onError() | errorCode=" + errorCode
                + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
