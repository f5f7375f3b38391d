/*
 * Connects the uid check to the rights request. When JudgeRequiredParamsHelper reports success,
 * this callback has the helper send the rights request with the caller's callback. When the check
 * fails, it forwards the error to that same callback.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: SendActionCallback
 * @Description: 发送权益请求
 *
 */
class SendActionCallback implements JudgeRequiredParamsHelper.Callback {

    final VipCenterRequestHelper helper;
    final ResultCallback callback;

    SendActionCallback(VipCenterRequestHelper helper, ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        // The caller's callback gets its result from the rights request that is sent here. The
        // request id that sendVipRightsRequest returns is not used.
        helper.sendVipRightsRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
        // The failure comes from the uid check, so no request id exists yet and -1L is passed in
        // its place.
        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
