/*
 * Holds the text of one sensitive-word check while the uid check runs. It then either runs
 * executeRequest with that text and callback, or forwards the uid error code and message to the
 * callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TrainSensitiveCheckActionCallback implements JudgeRequiredParamsHelper.Callback {
    final TrainSensitiveCheckRequestHelper helper;
    /**
     * The text to check, already known to be non-empty when built from sendRequest.
     */
    final String content;
    final ResultCallback2 callback;

    TrainSensitiveCheckActionCallback(TrainSensitiveCheckRequestHelper helper, String content, ResultCallback2 callback) {
        this.helper = helper;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("TrainSensitiveCheckRequestHelper", "sendActionRequest() | uid success");
        // The return value of executeRequest is not used.
        helper.executeRequest(content, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("TrainSensitiveCheckRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
