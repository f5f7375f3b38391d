/*
 * Relays the result of the uid check for a TTS token request. Success runs the helper's
 * executeRequest with the stored callback, and failure sends the uid error code and message to
 * that callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GetTtsTokenActionCallback implements JudgeRequiredParamsHelper.Callback {
    final GetTtsTokenRequestHelper helper;
    final ResultCallback2 callback;

    GetTtsTokenActionCallback(GetTtsTokenRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetTtsTokenRequestHelper", "sendActionRequest() | uid success");
        // Only the callback is stored, because this request sends an empty params message.
        helper.executeRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetTtsTokenRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The uid error is forwarded unchanged.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
