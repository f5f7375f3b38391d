/*
 * Continues the rule request after the user id check. On success it lets PolyphonyRequestHelper
 * send the request; on failure it passes the code and message to the waiting result callback, with
 * -1 as the last argument.
 */
package com.iflytek.readassistant.biz.polyphony.service;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class RequestCallback implements JudgeRequiredParamsHelper.Callback {
    final PolyphonyRequestHelper helper;
    final ResultCallback callback;

    RequestCallback(PolyphonyRequestHelper helper, ResultCallback callback){
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("PolyphonyRequestHelper", "sendActionRequest() | uid success");
        helper.buildRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("PolyphonyRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
