/*
 * Passed to the uid check as its callback. On success it calls helper.sendTrainRequest with the
 * caller's callback. On error it logs the code and message and reports them to that callback
 * instead.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Holds the callback until the uid check finishes, then sends the 1319 request or reports the
 * failure.
 */
class VipRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final VipCenterRequestHelper helper;
    final ResultCallback2 callback;

    VipRequestCallback(VipCenterRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        // The same callback object is passed on, so the request result reaches whoever started the
        // check.
        helper.sendTrainRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The request was never sent, so the caller receives -1 as its request id.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
