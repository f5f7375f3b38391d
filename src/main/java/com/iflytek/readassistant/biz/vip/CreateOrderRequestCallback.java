/*
 * Holds the arguments of a create-order request while JudgeRequiredParamsHelper checks the
 * required parameters. On success it forwards them to
 * VipCenterRequestHelper.sendCreateOrderRequest; on error it reports to the caller's
 * ResultCallback2.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class CreateOrderRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final VipCenterRequestHelper helper;
    final String action;
    final String extra;
    final ResultCallback2 callback;

    CreateOrderRequestCallback(VipCenterRequestHelper helper,String action,String extra,ResultCallback2 callback){
        this.helper=helper;
        this.action=action;
        this.extra=extra;
        this.callback=callback;
    }
    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper",
                "sendActionRequest() | uid success");
        // The stored action and extra are passed on unchanged, so the order request uses the
        // values given before the check began.
        helper.sendCreateOrderRequest(action,extra,callback);
    }

    @Override
    public void onError(String errorId, String errorMsg) {
        SdkLog.error("VipCenterRequestHelper","onError() | errorCode=" + errorId+" errorMsg="+errorMsg);
        // The caller's callback receives the check's own error id and message, with -1 as the time
        // argument.
        CallbackHelper.notifyError(callback, errorId, errorMsg,
                -1L);
    }
}
