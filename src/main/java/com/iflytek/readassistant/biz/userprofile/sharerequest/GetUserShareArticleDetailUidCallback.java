/*
 * Defers GetUserShareArticleDetailRequestHelper.sendRequest until the uid check ends, storing the
 * article id, batch size and start time. On success it passes them unchanged to sendRealRequest.
 * On failure it forwards the check's error code and message to the caller's callback, and no
 * request is sent.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GetUserShareArticleDetailUidCallback implements JudgeRequiredParamsHelper.Callback {

    final GetUserShareArticleDetailRequestHelper owner;
    final String shareArticleId;
    /**
     * count and time are primitives, so they are copied at construction and cannot change before
     * the call is replayed.
     */
    final int count;
    final long time;
    final ResultCallback2 callback;

    GetUserShareArticleDetailUidCallback(GetUserShareArticleDetailRequestHelper owner, String shareArticleId, int count, long time, ResultCallback2 callback) {
        this.owner = owner;
        this.shareArticleId = shareArticleId;
        this.count = count;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserShareArticleDetailRequestHelper", "sendActionRequest() | uid success");
        owner.sendRealRequest(shareArticleId, count, time, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetUserShareArticleDetailRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
