/*
 * Links the uid check to the column-article request. judgeUid calls onSuccess, which starts the
 * request through the helper, or onError, which hands the check's error to the caller's callback
 * without sending a request.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ColumnArticleCallback implements JudgeRequiredParamsHelper.Callback {
    final ColumnArticleRequestHelper helper;
    final ResultCallback2<BookDetailInfo> callback;

    ColumnArticleCallback(ColumnArticleRequestHelper helper, ResultCallback2<BookDetailInfo> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetColumnArticleRequestHelper", "sendActionRequest() | uid success");
        // The request id returned by doRequest is dropped, so callers cannot see it.
        helper.doRequest(this.callback);
    }


    @Override
    public void onError(String errorId, String msg) {
        SdkLog.error("GetColumnArticleRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + msg);
        // The error id and message reach the caller unchanged, with -1L as the last argument, the
        // same as in the other callbacks.
        CallbackHelper.notifyError(callback, errorId, msg, -1L);
    }
}
