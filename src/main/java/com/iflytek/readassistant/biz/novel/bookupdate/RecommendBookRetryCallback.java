/*
 * Carries the count and callback of one RecommendBookRequestHelper.sendRequest call across the uid
 * check. On success it calls doRequest; on failure it passes the error code and description to the
 * callback with -1 as the last argument.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper.Callback;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class RecommendBookRetryCallback implements Callback {

    final RecommendBookRequestHelper helper;
    final int count;
    /**
     * Raw ResultCallback type, so the result type is not checked here.
     */
    final ResultCallback callback;

    RecommendBookRetryCallback(RecommendBookRequestHelper helper, int count, ResultCallback callback) {
        this.helper = helper;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetRecommendBookRequestHelper", "sendActionRequest() | uid success");
        helper.doRequest(count, callback);
    }

    @Override
    public void onError(String errCode, String errDesc) {
        SdkLog.error("GetRecommendBookRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errDesc);
        CallbackHelper.notifyError(callback, errCode, errDesc, -1);
    }
}
