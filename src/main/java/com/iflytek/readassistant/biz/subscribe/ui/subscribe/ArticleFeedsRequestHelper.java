/*
 * Fetches a page of feed articles from the business server in two stages. sendRequest rejects bad
 * arguments at once; otherwise it hands them to an ArticleFeedsSendCallback and asks
 * JudgeRequiredParamsHelper to check the uid. When the check succeeds, that callback calls
 * requestArticleFeeds, which builds the protobuf request for command 1010 on the /article path.
 * ArticleFeedsResponseCallback turns the reply into a BookDetailInfo for the caller's
 * ResultCallback, delivered on the main thread as the builder requests.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetFeedArticlesResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文章feeds时使用的helper类
 */
public class ArticleFeedsRequestHelper {

    private static final String TAG = "GetArticleFeedsRequestHelper";

    /**
     * Preconditions: non-empty action, count of at least 1, time of 0 or more and a non-empty
     * templates list. If any of these fails, the callback gets error 300006 and neither the uid
     * check nor the request runs.
     */
    public void sendRequest(final String action, final long time, final int count,
                            final List<BannerSlot> templates, final ResultCallback<BookDetailInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()| count= " + count + " action= " + action + " time= " + time);

        if (StringUtils.isEmpty(action)
                || count <= 0
                || time < 0
                || CollectionUtils.isEmpty(templates)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }

        // Captures every argument so the request can be issued later, after the uid check
        // completes.
        final JudgeRequiredParamsHelper.Callback sendCallback = new ArticleFeedsSendCallback(this, action, time, count, templates, callback);

        JudgeRequiredParamsHelper.judgeUid(sendCallback);
    }

    /**
     * Package-private so ArticleFeedsSendCallback can call it; calling it directly skips both the
     * argument checks and the uid check. Returns whatever execute() returns.
     */
    final long requestArticleFeeds(String action, long time, int count, List<BannerSlot> templates, ResultCallback<BookDetailInfo> callback) {
        final ContentProtos.Request request = new ContentProtos.Request();
        request.count = count;
        request.action = action;
        request.time = time;

        // One proto Template per BannerSlot, carrying its id, height and width in list order; two
        // slots give an array of length 2.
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

        // The same factory is used for the builder and for the base params.
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder
                .newProtoRequest(GetFeedArticlesResponseProto.GetFeedArticlesResponse.class, requestFactory)
                .withCommand("1010")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ArticleFeedsResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    private static class ArticleFeedsResponseCallback extends PbResultHandler<GetFeedArticlesResponseProto.GetFeedArticlesResponse,
            BookDetailInfo> {

        public ArticleFeedsResponseCallback(ResultCallback<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetFeedArticlesResponseProto.GetFeedArticlesResponse responseResult) {
            BookDetailInfo feedsType = new BookDetailInfo();
            feedsType.setHasMore(responseResult.hasMore);
            feedsType.setItems(ProtoEntityParseUtils.parseCardsInfoList(responseResult.cards));
            return feedsType;
        }
    }
}
