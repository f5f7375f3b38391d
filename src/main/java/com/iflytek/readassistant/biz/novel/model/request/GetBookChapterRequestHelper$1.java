/*
 * Deferred chapter request handed to JudgeRequiredParamsHelper. It holds the already checked book
 * id and source id along with sort and count, and either starts the real request through the
 * helper or reports the failure to the listener.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

class GetBookChapterRequestHelper$1 implements JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest {
    private final GetBookChapterRequestHelper helper;
    private final String bookId;
    private final String sourceId;
    /**
     * The sort value is kept as a long and passed unchanged to the request's sort field.
     */
    private final long sort;
    private final int count;
    private final IResultListener listener;

    GetBookChapterRequestHelper$1(final GetBookChapterRequestHelper helper, final String bookId, final String sourceId,
                                  final long sort, final int count,
                              final IResultListener<ListResponseResult<BookChapter>> listener) {
        this.helper = helper;
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.sort = sort;
        this.count = count;
        this.listener = listener;
    }

    public void sendActionRequest() {
        Logging.d("GetBookChapterRequestHelper", "sendActionRequest() | uid success");
        // The long that sendRealRequest returns is ignored.
        helper.sendRealRequest(this.bookId, this.sourceId, this.sort, this.count, this.listener);
    }

    public void onError(String errorCode, String errorMsg) {
        Logging.e("GetBookChapterRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // Code and message reach the listener unchanged, so the caller of sendRequest sees the
        // failure through its own listener.
        ResultEventSender.notifyError(this.listener, errorCode, errorMsg, -1L);
    }
}
