/*
 * Sends one page request for fast-news cards. requestFastNews checks its arguments, then waits for
 * the user id check through FastNewsUidCallback, whose success calls sendArticleRequest. That
 * method builds a protobuf request carrying the action, the time cursor and one template per
 * banner slot. ArticleResponseConverter parses the reply into a BookDetailInfo of cards plus a
 * hasMore flag, which reaches the caller's callback on the main thread.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class FastNewsRequestHelper {

    private static final String TAG = "GetFastNewsRequestHelper";
    private static final int PAGE_SIZE = 30;


    /**
     * action is a direction code as text, time is a cursor (0 or an earliest card time) and
     * templates are the banner sizes. An empty action, a non-positive count, a negative time or no
     * templates fails at once through CallbackHelper with a fixed error code and -1, without
     * touching the network.
     */
    public void requestFastNews(String action, long time, int count, List<BannerSlot> templates, ResultCallback2<BookDetailInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()| count= " + count + " action= " + action + " time= " + time);
        if (StringUtils2.isEmpty(action)
                || count <= 0
                || time < 0
                || CollectionUtils.isEmpty(templates)) {
            CallbackHelper.notifyError(callback, "300006", "", -1);
            return;
        }
        // The request is deferred until the uid check finishes; the arguments ride along in the
        // callback object.
        JudgeRequiredParamsHelper.judgeUid(new FastNewsUidCallback(this ,  action , time ,  count ,  templates , callback));
    }

    /**
     * Called by FastNewsUidCallback once the uid check passes. It returns whatever execute
     * returns.
     */
    long sendArticleRequest(String action, long time, int count, List<BannerSlot> templates, ResultCallback2<BookDetailInfo> callback) {
        ContentProtos.Request requestParam = new ContentProtos.Request();
        requestParam.count = PAGE_SIZE;
        requestParam.action = action;
        requestParam.time = time;

        List<ContentProtos.Template> templateList = new ArrayList<>();
        // Templates are copied in list order, one per slot, each with the slot's template id,
        // height and width.
        for (BannerSlot bannerSlot : templates) {
            ContentProtos.Template template = new ContentProtos.Template();
            template.template = bannerSlot.getTemplateId();
            template.height = bannerSlot.getTemplateHeight();
            template.width = bannerSlot.getTemplateWidth();
            templateList.add(template);
        }
        requestParam.templates = templateList.toArray(new ContentProtos.Template[templateList.size()]);

        PbRequestFactory requestFactory = new PbRequestFactory();
        // Command 1039, version 1.0, encrypted and sent to the business base URL plus /article
        // with common base params. The handler's result is delivered on the main thread.
        return RequestBuilder.newProtoRequest(GetShortNewsResponseProto.GetShortNewsResponse.class, requestFactory)
                .withCommand("1039").withVersion("1.0").withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest").withResultHandler(new ArticleResponseConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").withParams(requestParam)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Maps the server response to the app entity: hasMore is copied and the raw cards are parsed
     * into CardsInfo objects. No filtering is done here.
     */
    private static class ArticleResponseConverter extends PbResultHandler<GetShortNewsResponseProto.GetShortNewsResponse, BookDetailInfo> {

        ArticleResponseConverter(ResultCallback2<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetShortNewsResponseProto.GetShortNewsResponse response) {
            BookDetailInfo detailInfo = new BookDetailInfo();
            detailInfo.setHasMore(response.hasMore);
            List<CardsInfo> cards = ProtoEntityParseUtils.parseCardsInfoList(response.cards);
            detailInfo.setItems(cards);
            return detailInfo;
        }
    }
}
