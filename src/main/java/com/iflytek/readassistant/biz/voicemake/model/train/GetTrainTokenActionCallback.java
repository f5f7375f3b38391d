/*
 * Relays the result of the uid check for a train token request. Success calls the helper's
 * executeRequest with the stored callback, and failure sends the uid error code and message to
 * that callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GetTrainTokenActionCallback implements JudgeRequiredParamsHelper.Callback {
    final GetTrainTokenRequestHelper helper;
    final ResultCallback2 callback;

    GetTrainTokenActionCallback(GetTrainTokenRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetTrainTokenRequestHelper", "sendActionRequest() | uid success");
        // Only the callback is stored, since the token request carries no fields of its own.
        helper.executeRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetTrainTokenRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
