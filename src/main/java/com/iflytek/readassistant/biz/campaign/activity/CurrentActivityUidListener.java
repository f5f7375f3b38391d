/*
 * Bridges the uid check to the current-activity request. GetCurrentActivityRequestHelper passes an
 * instance to JudgeRequiredParamsHelper.judgeUid; onSuccess then sends the real request with the
 * stored callback. If the uid check fails, nothing is sent and the callback gets the error with
 * request id -1, which CurrentActivityCallback treats like any error.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class CurrentActivityUidListener implements JudgeRequiredParamsHelper.Callback {
    final GetCurrentActivityRequestHelper helper;  //  宿主
    final ResultCallback2 callback;  //  数据回调

    CurrentActivityUidListener(GetCurrentActivityRequestHelper helper,
                            com.iflytek.ys.core.callback.ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetCurrentActivityRequestHelper", "sendActionRequest() | uid success");
        helper.sendRealRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("GetCurrentActivityRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
