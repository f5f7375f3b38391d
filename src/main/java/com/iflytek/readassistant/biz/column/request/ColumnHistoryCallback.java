/*
 * Holds the column id, start time and count of a column-history query until the uid check
 * finishes. On success it runs ColumnHistoryRequestHelper.doRequest with those values. On failure
 * it sends the check's error id and message to the caller's callback, with -1L as the last
 * argument.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ColumnHistoryCallback implements JudgeRequiredParamsHelper.Callback{
    final ColumnHistoryRequestHelper helper;
    final String columnId;
    final long time;
    final int count;
    final ResultCallback2<BookDetailInfo> callback;

    ColumnHistoryCallback(ColumnHistoryRequestHelper helper, String columnId, long time, int count, ResultCallback2<BookDetailInfo> callback) {
        this.helper = helper;
        this.columnId = columnId;
        this.time = time;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetColumnHistoryRequestHelper", "sendActionRequest() | uid success");
        // The captured values are passed on exactly as received; nothing in this class validates
        // them.
        helper.doRequest(columnId, time, count, callback);
    }


    @Override
    public void onError(String errorId, String msg) {
        SdkLog.error("GetColumnHistoryRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + msg);
        CallbackHelper.notifyError(callback, errorId, msg, -1L);
    }
}
