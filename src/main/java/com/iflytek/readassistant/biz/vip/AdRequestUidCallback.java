/*
 * Continuation for the uid check run before the goods request: when the check succeeds it sends
 * the goods request with the saved type and callback, and when it fails it logs the failure and
 * passes the error code and message straight to that callback.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class AdRequestUidCallback implements JudgeRequiredParamsHelper.Callback {

    final
    VipCenterRequestHelper helper;
    final
    String adType;
    final
    ResultCallback2 callback;

    AdRequestUidCallback(VipCenterRequestHelper helper, String adType, ResultCallback2 callback) {
        this.helper = helper;
        this.adType = adType;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        helper.sendAdRequest(adType, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The error reaches the caller with -1L as its long argument, because no request has been
        // executed at this point.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
