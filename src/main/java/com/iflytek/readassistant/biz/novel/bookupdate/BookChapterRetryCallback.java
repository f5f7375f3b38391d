/*
 * Keeps all arguments of one BookChapterRequestHelper.sendRequest call, including sort and count,
 * until the uid check ends. onSuccess replays them into doRequest. onError sends the check's error
 * code and description to the callback with -1 as the last argument.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper.Callback;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class BookChapterRetryCallback implements Callback {

    final BookChapterRequestHelper helper;
    final String bookId;
    final String sourceId;
    final long sort;
    final int count;
    /**
     * Raw ResultCallback, so the ListResponseResult type from sendRequest is not checked here.
     */
    final ResultCallback callback;

    BookChapterRetryCallback(BookChapterRequestHelper helper, String bookId, String sourceId,
                             long sort, int count, ResultCallback callback) {
        this.helper = helper;
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.sort = sort;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetBookChapterRequestHelper", "sendActionRequest() | uid success");
        helper.doRequest(bookId, sourceId, sort, count, callback);
    }

    @Override
    public void onError(String errCode, String errDesc) {
        SdkLog.error("GetBookChapterRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errDesc);
        CallbackHelper.notifyError(callback, errCode, errDesc, -1);
    }
}
