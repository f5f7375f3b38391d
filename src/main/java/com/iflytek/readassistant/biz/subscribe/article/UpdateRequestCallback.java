/*
 * Bridges the uid check to CheckSubscribeUpdateHelper. On success it sends the update request with
 * the saved timestamp and callback; on error it logs and forwards the error code and message to
 * the caller's callback with call time -1.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UpdateRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final CheckSubscribeUpdateHelper helper;
    /**
     * Kept exactly as given; negative values are clamped later, in sendActionRequest.
     */
    final long timestamp;
    /**
     * A raw ResultCallback2, passed on unchanged both to sendActionRequest and to CallbackHelper.
     */
    final ResultCallback2 callback;

    UpdateRequestCallback(CheckSubscribeUpdateHelper helper, long timestamp, ResultCallback2 callback) {
        this.helper = helper;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("CheckSubscribeUpdateHelper", "sendActionRequest() | uid success");
        helper.sendActionRequest(timestamp, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("CheckSubscribeUpdateHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
