/*
 * Connects the uid check to the member-info request. On success it has the helper send the VipInfo
 * request with the caller's callback. On failure it forwards the error code and description to
 * that callback.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class SendVipInfoActionCallback implements JudgeRequiredParamsHelper.Callback {

    final VipCenterRequestHelper helper;
    final ResultCallback callback;

    SendVipInfoActionCallback(VipCenterRequestHelper helper, ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendVipInfoActionRequest() | uid success");
        // The caller's callback is notified later by UserInfoRequestCallback once the VipInfo
        // response is parsed.
        helper.sendVipInfoRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
        // The uid check failed before any request was sent, so -1L stands for the request id.
        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
