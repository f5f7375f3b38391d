/*
 * Fetches the article cards for one day-listen entry. sendRequest rejects an empty id at once;
 * otherwise it waits for the uid check, whose success path in DayListenArticleListener calls
 * requestArticles. That method packs the id and the slot sizes into a ContentProtos.Request and
 * sends it encrypted as command 1020 to the business URL plus /article. ArticleResponseCallback
 * maps the response's cards to CardsInfo for the callback on the main thread.
 */
package com.iflytek.readassistant.biz.column.request.dayListen;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetDayListenArticleResponseProto;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日听文章列表获取请求辅助类
 */
public class DayListenArticleRequestHelper {

    private static final String TAG = "GetDayListenArticleRequesHelper";

    /**
     * 获取每日听文章列表
     */
    public void sendRequest(String dayListenId, List<BannerSlot> templates, ResultCallback2<List<CardsInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()| dayListenId= " + dayListenId);
        // An empty id fails through the callback with code 300006 and an empty description, and no
        // uid check or request follows.
        if (StringUtils2.isEmpty(dayListenId)){
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }

        JudgeRequiredParamsHelper.judgeUid(new DayListenArticleListener(this, dayListenId,
                templates,callback));
    }

    /**
     * Package-private for DayListenArticleListener. templates must not be null, since the loop
     * would throw NullPointerException. An empty list sends an empty template array.
     */
    final long requestArticles(String dayListenId, List<BannerSlot> templates,
                               ResultCallback2<List<CardsInfo>> callback) {

        ContentProtos.Request request = new ContentProtos.Request();
        request.dayListenId = dayListenId;
        List<ContentProtos.Template> pbTemplates = new ArrayList<>();
        // Adds one Template per slot, in list order, copying id, height and width. Slots of width
        // 300 by height 100 and width 600 by height 200 give a two-entry array in that order.
        for ( BannerSlot ts :  templates) {
            ContentProtos.Template template = new ContentProtos.Template();
            template.template = ts.getTemplateId();
            template.height = ts.getTemplateHeight();
            template.width = ts.getTemplateWidth();
            pbTemplates.add(template);
        }

        request.templates = pbTemplates.toArray(new ContentProtos.Template[pbTemplates.size()]);
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Unlike the column and day-listen list requests, this one attaches the built request as
        // params alongside the base params.
        return RequestBuilder.newProtoRequest(GetDayListenArticleResponseProto.GetDayListenArticleResponse.class, requestFactory)
                .withCommand("1020")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ArticleResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class ArticleResponseCallback extends PbResultHandler<GetDayListenArticleResponseProto.GetDayListenArticleResponse, List<CardsInfo>> {

        public ArticleResponseCallback(ResultCallback2<List<CardsInfo>> realCallback) {
            super(realCallback);
        }

        @Override
        protected List<CardsInfo> parseResult(GetDayListenArticleResponseProto.GetDayListenArticleResponse body) {
            return ProtoEntityParseUtils.parseCardsInfoList(body.cards);
        }
    }

}
