/*
 * Holds the caller's ResultCallback2 while JudgeRequiredParamsHelper checks the required
 * parameters. On success it calls VipCenterRequestHelper.sendTrainRequest; on error it logs and
 * reports to that callback.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TrainRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final VipCenterRequestHelper helper;
    final ResultCallback2 callback;

    TrainRequestCallback(VipCenterRequestHelper helper,ResultCallback2 callback){
        this.helper=helper;
        this.callback=callback;
    }
    @Override
    public void onSuccess() {
        SdkLog.debug("VipCenterRequestHelper",
                "sendActionRequest() | uid success");
        this.helper.sendTrainRequest(callback);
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
