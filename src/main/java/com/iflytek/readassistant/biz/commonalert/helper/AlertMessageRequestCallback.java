/*
 * Bridges the uid check to the alert request. On success it sends the request through the stored
 * AlertMessageHelper. On failure it reports the uid error code and description to the caller's
 * callback and sends nothing.
 */
package com.iflytek.readassistant.biz.commonalert.helper;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * <pre>
 * 获取公共弹窗信息前 uid 校验的回调
 * </pre>
 */
class AlertMessageRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final AlertMessageHelper helper;
    final ResultCallback2 callback;

    AlertMessageRequestCallback(AlertMessageHelper helper,
                                ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetAlertMessageHelper", "sendActionRequest() | uid success");
        helper.sendProtobufRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("GetAlertMessageHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
        // No request has been executed at this point, so -1L is passed as the last argument.
        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
