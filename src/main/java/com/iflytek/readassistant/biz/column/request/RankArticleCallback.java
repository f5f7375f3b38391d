/*
 * Waits for the uid check before the rank list is fetched. onSuccess runs
 * RankArticleRequestHelper.doRequest with the stored callback, and onError reports the failure to
 * that callback, so the helper never sends a request when the check fails.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.column.model.ResponseRankArticleResult;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class RankArticleCallback implements JudgeRequiredParamsHelper.Callback {
    final RankArticleRequestHelper helper;
    final ResultCallback2<ResponseRankArticleResult> callback;

    RankArticleCallback(RankArticleRequestHelper helper, ResultCallback2<ResponseRankArticleResult> callback) {
        this.helper = helper;
        this.callback = callback;
    }
    @Override
    public void onSuccess() {
        SdkLog.debug("GetRankArticleRequestHelper", "sendActionRequest() | uid success");
        // The request id that doRequest returns is not kept.
        helper.doRequest(this.callback);
    }


    @Override
    public void onError(String errorId, String msg) {
        SdkLog.error("GetRankArticleRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + msg);
        CallbackHelper.notifyError(callback, errorId, msg, -1L);
    }
}
