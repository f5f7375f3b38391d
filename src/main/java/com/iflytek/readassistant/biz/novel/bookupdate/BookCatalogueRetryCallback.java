/*
 * Keeps the book id, source and callback of one BookCatalogueRequestHelper.sendRequest call across
 * the uid check. onSuccess sends the request through doRequest. onError hands the error code and
 * description to the callback with -1 as the last argument.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper.Callback;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class BookCatalogueRetryCallback implements Callback {

    final BookCatalogueRequestHelper helper;
    final String bookId;
    final String source;
    /**
     * Raw type, so the ChapterFileInfo result type is not enforced here.
     */
    final ResultCallback callback;

    BookCatalogueRetryCallback(BookCatalogueRequestHelper helper, String bookId, String source,
                               ResultCallback callback) {
        this.helper = helper;
        this.bookId = bookId;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("QueryBookCatalogueRequestHelper", "sendActionRequest() | uid success");
        helper.doRequest(bookId, source, callback);
    }

    @Override
    public void onError(String errCode, String errDesc) {
        SdkLog.error("QueryBookCatalogueRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errDesc);
        CallbackHelper.notifyError(callback, errCode, errDesc, -1);
    }
}
