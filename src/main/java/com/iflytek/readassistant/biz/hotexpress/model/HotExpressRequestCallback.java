/*
 * Resumes a hot express list request after the uid check. On success, it calls requestHotExpress
 * with the saved action, sort and count. On error, it logs the code and message and forwards them
 * to the caller's callback.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class HotExpressRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final GetHotExpressRequestHelper helper;
    final String action;
    final long sort;
    final int count;
    final ResultCallback callback;

    HotExpressRequestCallback(GetHotExpressRequestHelper helper, String action, long sort, int count, ResultCallback callback) {
        this.helper = helper;
        this.action = action;
        this.sort = sort;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetHotExpressRequestHelper", "sendActionRequest() | uid success");
        this.helper.requestHotExpress(this.action, this.sort, this.count, this.callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetHotExpressRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The list request is not sent when the uid check fails.
        CallbackHelper.notifyError(this.callback, errorCode, errorMsg, -1L);
    }
}
