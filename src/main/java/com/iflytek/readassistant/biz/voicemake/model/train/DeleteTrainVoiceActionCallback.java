/*
 * Relays the result of the uid check for one delete call. On success it runs the helper's
 * executeRequest with the stored speakerId and callback. On failure it passes the uid error code
 * and message to that same callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Holds the arguments of sendRequest until judgeUid answers. It then either runs the delete
 * request with them or forwards the uid error.
 */
class DeleteTrainVoiceActionCallback implements JudgeRequiredParamsHelper.Callback {
    final DeleteTrainVoiceRequestHelper helper;
    final String speakerId;
    final ResultCallback2 callback;

    DeleteTrainVoiceActionCallback(DeleteTrainVoiceRequestHelper helper, String speakerId, ResultCallback2 callback) {
        this.helper = helper;
        this.speakerId = speakerId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("DeleteTrainVoiceRequestHelper", "sendActionRequest() | uid success");
        // The long returned by executeRequest is dropped here, so nothing upstream can reach it.
        helper.executeRequest(speakerId, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("DeleteTrainVoiceRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The uid error code and message are passed through unchanged, so the caller sees the uid
        // failure rather than a delete failure.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
