/*
 * Deferred recommend-book request handed to JudgeRequiredParamsHelper. It keeps only the count and
 * listener, and either starts the real request through the helper or passes the failure to the
 * listener.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

class GetRecommendBookRequestHelper$1 implements JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest {
    private final GetRecommendBookRequestHelper helper;
    /**
     * Number of books asked for; unlike the all-book request, there is no offset.
     */
    private final int count;
    private final IResultListener listener;

    GetRecommendBookRequestHelper$1(final GetRecommendBookRequestHelper helper, final int count,
                                  final IResultListener<ListResponseResult<CardsInfo>> listener) {
        this.helper = helper;
        this.count = count;
        this.listener = listener;
    }

    public void sendActionRequest() {
        Logging.d("GetRecommendBookRequestHelper", "sendActionRequest() | uid success");
        // The long returned by sendRealRequest is not used.
        helper.sendRealRequest(this.count, this.listener);
    }

    public void onError(String errorCode, String errorMsg) {
        Logging.e("GetRecommendBookRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // The error reaches the caller through the listener it gave to sendRequest, with code and
        // message unchanged.
        ResultEventSender.notifyError(this.listener, errorCode, errorMsg, -1L);
    }
}
