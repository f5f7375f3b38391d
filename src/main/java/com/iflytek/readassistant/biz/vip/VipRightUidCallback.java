/*
 * Continuation for the uid check before the VIP rights request: on success it sends the rights
 * request with the saved callback, and on failure it logs the error and reports the code and
 * message to that callback with -1L as the long argument.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class VipRightUidCallback implements JudgeRequiredParamsHelper.Callback {

    final
    VipCenterRequestHelper helper;
    /**
     * Raw type, so sendVipRightRequest receives it without a check of the list's element type.
     */
    final
    ResultCallback2 callback;

    VipRightUidCallback(VipCenterRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        helper.sendVipRightRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
