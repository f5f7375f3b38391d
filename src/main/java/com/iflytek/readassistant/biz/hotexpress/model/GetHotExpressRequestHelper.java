/*
 * Fetches the hot express list as a SearchResult. sendRequest only asks JudgeRequiredParamsHelper
 * to check the uid. HotExpressRequestCallback then calls requestHotExpress on success, or reports
 * the error to the caller's callback. The request carries action, sort and count and uses command
 * 1028 on the business /article URL. It is encrypted and returns results on the main thread, where
 * HotExpressResponseConverter builds the SearchResult.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetHotExpressResponseProto;
import com.iflytek.readassistant.route.common.entities.SearchResult;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * <p>快讯请求，用于获取快讯数据</p>
 *
 */
public class GetHotExpressRequestHelper {

    private static final String LOG_TAG = "GetHotExpressRequestHelper";

    /**
     * 请求快讯列表
     */
    public void sendRequest(final String action, final long sort, final int count,
                            final ResultCallback<SearchResult> callback) {
        SdkLog.debug(LOG_TAG, "sendRequest() | action = " + action
                + ", sort = " + sort + ", count = " + count);
        // No request is sent here; it runs later from the uid callback, and if the uid check fails
        // the callback receives the error instead.
        JudgeRequiredParamsHelper.judgeUid(new HotExpressRequestCallback(this, action, sort, count, callback));
    }

    /**
     * Called by HotExpressRequestCallback once the uid is confirmed, and that caller does not use
     * its return value. Unlike the article request, this one sets no templates.
     */
    long requestHotExpress(String action, long sort, int count,
                                  final ResultCallback<SearchResult> callback) {
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        ContentProtos.Request request = new ContentProtos.Request();
        request.action = action;
        request.sort = sort;
        request.count = count;

        // Uses the same /article URL as the article request, but with a different command and
        // response type.
        return RequestBuilder.newProtoRequest(GetHotExpressResponseProto.GetHotExpressResponse.class, pbRequestFactory)
                .withCommand("1028")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new HotExpressResponseConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    private static class HotExpressResponseConverter extends
            PbResultHandler<GetHotExpressResponseProto.GetHotExpressResponse, SearchResult> {
        public HotExpressResponseConverter(ResultCallback<SearchResult> callback) {
            super(callback);
        }

        @Override
        protected SearchResult parseResult(GetHotExpressResponseProto.GetHotExpressResponse response) {

            // Copies the cards, the hasMore flag and the total count; no other response fields are
            // carried over.
            SearchResult info = new SearchResult();
            info.setItems(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
            info.setHasMore(response.hasMore);
            info.setTotal(response.total);
            return info;
        }
    }
}
