/*
 * Requester for the channel that NewsModelImpl matches by id. Before each request it checks the
 * user id through JudgeRequiredParamsHelper, and only when SuggestUidCallback.onSuccess fires does
 * it build and send the protobuf article request. SuggestResultCallback parses the response into a
 * BookDetailInfo holding the server's hasMore flag and the parsed cards, and delivers it through
 * the callback that was passed in.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.ads.model.ReqAdInfo;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRecommendNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class SuggestRequestHelper implements NewsRequester {
    private static final String TAG = "SuggestRequestHelper";

    @Override
    public void sendRequest(long requestId, String action, List<BannerSlot> templates,
            ReqAdInfo reqAdInfo, RequestResultCallback<BookDetailInfo> resultCallback) {
        SdkLog.debug(TAG, "sendRequest()");
        // The callback, action and templates are carried through the user-id check, so a failed
        // check reaches the same callback as a request result would.
        JudgeRequiredParamsHelper.judgeUid(new SuggestUidCallback(this, action, templates, resultCallback));
    }

    /**
     * Builds one Template per BannerSlot, in list order, copying its id, height and width. The
     * action string is the direction value passed from NewsModelImpl.
     */
    final long sendActionRequest(String action, List<BannerSlot> templates, ResultCallback2<BookDetailInfo> callback) {
        ContentProtos.Request contentReq = new ContentProtos.Request();

        ArrayList<ContentProtos.Template> templateProtoList = new ArrayList<>();
        for (BannerSlot slot : templates) {
            ContentProtos.Template temp = new ContentProtos.Template();
            temp.template = slot.getTemplateId();
            temp.height = slot.getTemplateHeight();
            temp.width = slot.getTemplateWidth();
            templateProtoList.add(temp);
        }

        // The array is presized to the list's length and sent as the request's template array.
        contentReq.templates = templateProtoList.toArray(new ContentProtos.Template[templateProtoList.size()]);
        contentReq.action = action;

        Class<GetRecommendNewsResponseProto.GetRecommendNewsResponse> responseClass = GetRecommendNewsResponseProto.GetRecommendNewsResponse.class;
        PbRequestFactory paramsFactory = new PbRequestFactory();

        // Sends command 1037, version 1.0, encrypted, to the business base URL plus "/article".
        // The result is delivered on the main thread through SuggestResultCallback, and the value
        // returned is whatever execute() returns.
        return RequestBuilder
                .newProtoRequest(responseClass, paramsFactory)
                .withCommand("1037")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SuggestResultCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(contentReq)
                .withBase(BaseParams.Builder.newBuilder().toRequest(paramsFactory))
                .execute();
    }

    private static class SuggestResultCallback extends PbResultHandler<GetRecommendNewsResponseProto.GetRecommendNewsResponse, BookDetailInfo> {

        SuggestResultCallback(ResultCallback2<BookDetailInfo> callback2) {
            super(callback2);
        }

        @Override
        protected BookDetailInfo parseResult(GetRecommendNewsResponseProto.GetRecommendNewsResponse response) {
            BookDetailInfo book = new BookDetailInfo();
            // hasMore comes straight from the response, and FilterCallback later passes it on to
            // the caller.
            book.setHasMore(response.hasMore);
            book.setItems(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
            return book;
        }
    }
}
