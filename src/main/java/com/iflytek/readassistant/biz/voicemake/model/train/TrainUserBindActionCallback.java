/*
 * Holds the phone number of one bind call while the uid check runs. It then either runs
 * executeRequest with that number and the callback, or forwards the uid error code and message to
 * the callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TrainUserBindActionCallback implements JudgeRequiredParamsHelper.Callback {
    final TrainUserBindRequestHelper helper;
    /**
     * Non-empty when built by sendRequest, which rejects an empty phone first.
     */
    final String phone;
    final ResultCallback2 callback;

    TrainUserBindActionCallback(TrainUserBindRequestHelper helper, String phone, ResultCallback2 callback) {
        this.helper = helper;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("TrainUserBindRequestHelper", "sendActionRequest() | uid success");
        // The long returned by executeRequest is discarded.
        helper.executeRequest(phone, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("TrainUserBindRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
