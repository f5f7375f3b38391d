/*
 * Continuation for the uid check before a right-config request: on success it sends the config
 * request with the saved type and callback; on failure it logs the code and message and reports
 * them to that callback with -1L as the long argument.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class VipConfigUidCallback implements JudgeRequiredParamsHelper.Callback {

    final
    VipCenterRequestHelper helper;
    final
    String type;
    /**
     * Raw type, so it is passed to sendVipConfigRequest without any check of the result type.
     */
    final
    ResultCallback2 callback;

    VipConfigUidCallback(VipCenterRequestHelper helper, String type, ResultCallback2 callback) {
        this.helper = helper;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper", "sendActionRequest() | uid success");
        helper.sendVipConfigRequest(type, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
