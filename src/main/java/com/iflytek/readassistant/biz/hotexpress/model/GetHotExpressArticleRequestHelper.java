/*
 * Fetches a page of hot express articles as a BookDetailInfo. sendRequest first has
 * JudgeRequiredParamsHelper check the uid, and ArticleRequestCallback calls requestArticles only
 * on success. That method builds a ContentProtos request holding action, sort, count and one
 * Template per BannerSlot. It sends the request encrypted, with command 1029, to the business
 * /article URL, with results delivered on the main thread. ArticleResponseConverter turns the
 * protobuf response into the entity handed to the callback.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetHotExpressArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>快讯文章请求，用于获取快讯文章列表</p>
 *
 */
public class GetHotExpressArticleRequestHelper {

    private static final String LOG_TAG = "GetHotExpressArticleRequestHelper";

    /**
     * 请求快讯列表
     */
    public void sendRequest(final String action, final long sort, final int count,
                            final List<BannerSlot> templates,
                            final ResultCallback<BookDetailInfo> callback) {
        SdkLog.debug(LOG_TAG, "sendRequest() action= " + action +" sort= " + sort + " count= " + count);
        // Returns at once; the network request starts, if at all, from the uid callback, and a uid
        // error reaches the same result callback.
        JudgeRequiredParamsHelper.judgeUid(new ArticleRequestCallback(this, action, sort, count, templates, callback));
    }

    /**
     * Package-private so that ArticleRequestCallback can call it after the uid check; that caller
     * does not use the value returned from execute().
     */
    long requestArticles(String action, long sort, int count, List<BannerSlot> templates,
                       final ResultCallback<BookDetailInfo> callback) {
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        ContentProtos.Request request = new ContentProtos.Request();
        request.action = action;
        request.sort = sort;
        request.count = count;
        List<ContentProtos.Template> templateList = new ArrayList<>();
        // Each BannerSlot becomes a Template holding its id, height and width, in list order; an
        // empty list gives an empty array.
        for (BannerSlot template : templates) {
            ContentProtos.Template create = new ContentProtos.Template();
            create.template = template.getTemplateId();
            create.height = template.getTemplateHeight();
            create.width = template.getTemplateWidth();
            templateList.add(create);
        }
        // The proto field is an array, so the list is copied into an array of the same size.
        request.templates = templateList.toArray(new ContentProtos.Template[templateList.size()]);

        // Uses the same /article URL as GetHotExpressRequestHelper, but with a different command
        // and response type.
        return RequestBuilder.newProtoRequest(
                GetHotExpressArticleResponseProto.GetHotExpressArticleResponse.class, pbRequestFactory)
                .withCommand("1029")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ArticleResponseConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    /**
     * Receives the caller's ResultCallback through PbResultHandler; parseResult maps the command
     * 1029 response into a BookDetailInfo.
     */
    private static class ArticleResponseConverter extends PbResultHandler<GetHotExpressArticleResponseProto.GetHotExpressArticleResponse, BookDetailInfo> {

        public ArticleResponseConverter(ResultCallback<BookDetailInfo> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected BookDetailInfo parseResult(GetHotExpressArticleResponseProto.GetHotExpressArticleResponse articleResponse) {
            // hasMore, the cards, the book info and the cover info are copied from the response.
            BookDetailInfo info = new BookDetailInfo();
            info.setHasMore(articleResponse.hasMore);
            info.setItems(ProtoEntityParseUtils.parseCardsInfoList(articleResponse.cards));
            info.setBookInfo(ProtoEntityParseUtils.parseColumnInfo(articleResponse.columnInfo));
            info.setCoverInfo(ProtoEntityParseUtils.parseThemeInfo(articleResponse.themeInfo));
            return info;
        }
    }
}
