/*
 * Relays the result of the uid check for the trained voice list request. Success runs the helper's
 * executeRequest with the stored callback, and failure passes the uid error code and message to
 * that same callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GetTrainVoiceActionCallback implements JudgeRequiredParamsHelper.Callback {
    final GetTrainVoiceRequestHelper helper;
    final ResultCallback2 callback;

    GetTrainVoiceActionCallback(GetTrainVoiceRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetTrainVoiceRequestHelper", "sendActionRequest() | uid success");
        // The request has no parameters, so only the callback is kept between the uid check and
        // this call.
        helper.executeRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetTrainVoiceRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
