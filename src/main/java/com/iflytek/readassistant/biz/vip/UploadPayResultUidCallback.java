/*
 * Passed to the uid check as its callback. On success it hands the order id, pay mode and caller's
 * callback, all fixed at construction, to helper.sendUploadPayResultRequest. On error it logs the
 * code and message and reports them to the caller's callback instead.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Holds the order id and pay mode until the uid check finishes, then sends the pay-result upload request or reports the
 * failure.
 */
class UploadPayResultUidCallback implements JudgeRequiredParamsHelper.Callback {

    final VipCenterRequestHelper helper;
    final String orderId;
    final String payMode;
    final ResultCallback2 callback;

    UploadPayResultUidCallback(VipCenterRequestHelper helper, String orderId, String payMode, ResultCallback2 callback) {
        this.helper = helper;
        this.orderId = orderId;
        this.payMode = payMode;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        // The same callback object is passed on, so the upload result reaches whoever started the
        // check.
        helper.sendUploadPayResultRequest(orderId, payMode, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The upload request was never sent, so the caller receives -1 as its request id.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
