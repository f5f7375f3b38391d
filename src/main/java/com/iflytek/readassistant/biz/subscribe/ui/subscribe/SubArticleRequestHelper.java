/*
 * Fetches the articles of one subscription account in a single call. sendRequest validates its
 * arguments and checks for a cached uid itself rather than waiting on JudgeRequiredParamsHelper.
 * It then converts the templates to proto form and sends command 7005. SubArticleResponseCallback
 * turns the reply into a BookDetailInfo that carries the account's SubscribeInfo as well as the
 * hasMore flag and card items.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubArticleResponseProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类，用来封装获取订阅号中文章的请求方法
 */
public class SubArticleRequestHelper {

    private static final String TAG = "GetSubArticleRequestHelper";

    /**
     * Preconditions: non-empty subId and action, count of at least 1, time of 0 or more and a
     * non-empty templates list. If any of these fails, the callback gets error 300006 and nothing
     * is sent. The method returns nothing, so the value from execute() is not exposed.
     */
    public void sendRequest(String subId, int count, String action, long time
            , List<BannerSlot> templates, ResultCallback<BookDetailInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()| subId= " + subId +
                " count= " + count + " action= " + action + " time= " + time);

        // These checks run before the uid check, so an invalid call never triggers a uid request.
        if (StringUtils.isEmpty(subId)
                || StringUtils.isEmpty(action)
                || count <= 0
                || time < 0
                || CollectionUtils.isEmpty(templates)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }

        // 没有uid时先请求uid，本次请求直接返回错误
        if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
            // Starts fetching a uid but does not wait for it; this call still fails with 300004,
            // and the caller has to send again once a uid is stored.
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            CallbackHelper.notifyError(callback, "300004", "", -1L);
            return;
        }

        // Same fields as the feed request, plus subId.
        final ContentProtos.Request request = new ContentProtos.Request();
        request.subId = subId;
        request.count = count;
        request.action = action;
        request.time = time;

        // Same template mapping as ArticleFeedsRequestHelper: one proto Template per BannerSlot,
        // with the order kept.
        List<ContentProtos.Template> tempList = new ArrayList<>();
        for (BannerSlot template : templates) {
            final ContentProtos.Template t = new ContentProtos.Template();
            t.template = template.getTemplateId();
            t.height = template.getTemplateHeight();
            t.width = template.getTemplateWidth();
            tempList.add(t);
        }
        final ContentProtos.Template[] templs = tempList.toArray(new ContentProtos.Template[tempList.size()]);
        request.templates = templs;

        PbRequestFactory requestFactory = new PbRequestFactory();
        // Uses the same /subscribe URL as UserSubscribeRequestHelper, but with command 7005 and
        // a request that carries subId, count, action, time and templates.
        RequestBuilder
                .newProtoRequest(GetSubArticleResponseProto.GetSubArticleResponse.class, requestFactory)
                .withCommand("7005")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SubArticleResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    private static class SubArticleResponseCallback extends PbResultHandler<GetSubArticleResponseProto.GetSubArticleResponse,
            BookDetailInfo> {

        public SubArticleResponseCallback(ResultCallback<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetSubArticleResponseProto.GetSubArticleResponse responseResult) {
            BookDetailInfo feedsType = new BookDetailInfo();
            feedsType.setHasMore(responseResult.hasMore);
            SubscribeInfo subscribeInfo = ProtoEntityParseUtils.parseSubscribeInfo(responseResult.subscribeInfo);
            feedsType.setSubscribeInfo(subscribeInfo);
            feedsType.setItems(ProtoEntityParseUtils.parseCardsInfoList(responseResult.cards));
            return feedsType;
        }
    }
}
