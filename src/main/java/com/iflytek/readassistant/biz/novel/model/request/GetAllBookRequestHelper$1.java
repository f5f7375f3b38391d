/*
 * Deferred all-book request handed to JudgeRequiredParamsHelper. It keeps the page offset, count
 * and listener, and either fires the real request through the helper or reports the failure to the
 * listener.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

class GetAllBookRequestHelper$1 implements JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest {
    /**
     * Helper instance whose package-private sendRealRequest builds the actual network call.
     */
    private final GetAllBookRequestHelper helper;
    private final int offset;
    private final int count;
    private final IResultListener listener;

    GetAllBookRequestHelper$1(final GetAllBookRequestHelper helper, final int offset, final int count,
                              final IResultListener<ListResponseResult<CardsInfo>> listener) {
        this.helper = helper;
        this.offset = offset;
        this.count = count;
        this.listener = listener;
    }

    public void sendActionRequest() {
        Logging.d("GetAllBookRequestHelper", "sendActionRequest() | uid success");
        // The long returned by sendRealRequest is discarded here.
        helper.sendRealRequest(this.offset, this.count, this.listener);
    }

    public void onError(String errorCode, String errorMsg) {
        Logging.e("GetAllBookRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // Code and message are passed on unchanged, so the caller learns of the error through the
        // listener it gave to sendRequest.
        ResultEventSender.notifyError(this.listener, errorCode, errorMsg, -1L);
    }
}
