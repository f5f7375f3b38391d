/*
 * Waits on the uid check for GetUserShareArticleRequestHelper and keeps count and time. When the
 * check succeeds it calls sendRealRequest with them. On failure it reports the check's error code
 * and message to the caller's callback without sending a request.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GetUserShareArticleUidCallback implements JudgeRequiredParamsHelper.Callback {

    final GetUserShareArticleRequestHelper owner;
    final int count;
    final long time;
    final ResultCallback2 callback;

    GetUserShareArticleUidCallback(GetUserShareArticleRequestHelper owner, int count, long time, ResultCallback2 callback) {
        this.owner = owner;
        this.count = count;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserShareArticleRequestHelper", "sendActionRequest() | uid success");
        // The value returned by sendRealRequest is not kept.
        owner.sendRealRequest(count, time, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetUserShareArticleRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
