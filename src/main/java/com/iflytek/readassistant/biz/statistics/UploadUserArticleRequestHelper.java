/*
 * Uploads an article the user chose to the business server's "/user" endpoint as an encrypted
 * protobuf request. It hands the server's returned article back through a ResultCallback2.
 * sendRequest reports error "300006" for a null article. Otherwise it asks
 * JudgeRequiredParamsHelper to check the user id, and UserIdCallback then calls uploadArticle or
 * passes the error on. uploadArticle fills a ContentProtos article, and ArticleResponseCallback
 * converts the response's article into an ArticleInfo.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserArticleResponseProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class UploadUserArticleRequestHelper {

    /**
     * Request type codes. The URL type is used when the article has a content URL, and the content
     * type when it does not.
     */
    public static final String TYPE_ARTICLE_URL = "1";
    public static final String TYPE_ARTICLE_CONTENT = "3";

    private static final String TAG = "UploadUserArticleRequestHelper";

    public void sendRequest(ArticleInfo articleInfo,
                              final ResultCallback2<ArticleInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()| articleInfo= " + articleInfo);

        if (null == articleInfo) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }

        // 判断uid是否为空
        JudgeRequiredParamsHelper.judgeUid(new UserIdCallback(this, articleInfo, callback));
    }

    /**
     * 上报用户选择的文章
     *
     * @param articleInfo 文章信息
     * @return 请求handle
     */
    final long uploadArticle(ArticleInfo articleInfo,
                             final ResultCallback2<ArticleInfo> callback) {

        // 文章
        ContentProtos.Request contentRequest = new ContentProtos.Request();

        // 文章使用proto中的article
        ContentProtos.Article article = new ContentProtos.Article();

        // With a null article the request is still built, but it has no reqArticle and no type.
        if (null != articleInfo) {
            String articleId = articleInfo.getArticleId();
            if (!StringUtils2.isEmpty(articleId)) {
                article.articleId = articleId;
            }
            if (!StringUtils2.isEmpty(articleInfo.getTitle())) {
                article.title = articleInfo.getTitle();
            }
            String contentUrl = articleInfo.getContentUrl();
            if (!StringUtils2.isEmpty(contentUrl)) {
                article.contentUrl = contentUrl;
            }
            // Without a URL the body text is sent instead. It is attached, with hasServerContent
            // set, only when it is non-empty.
            if (StringUtils2.isEmpty(contentUrl)) {
                // 为空时表示为文章内容，如果文稿内容不为空传入
                contentRequest.type = TYPE_ARTICLE_CONTENT;
                if (!StringUtils2.isEmpty(articleInfo.getContent())) {
                    article.content = articleInfo.getContent();
                    article.hasServerContent = true;
                }
            } else {
                // With a URL, content is forced empty and hasServerContent false, so only the link
                // is sent.
                contentRequest.type = TYPE_ARTICLE_URL;
                article.content = "";
                article.hasServerContent = false;
            }
            // 设置文章
            contentRequest.reqArticle = article;
        }

        // 文章回调
        ArticleResponseCallback requestCallback = new ArticleResponseCallback(callback);

        // 文章请求协议头参数
        final String appId = "2008";
        final String version = "1.0";
        final boolean isEncryptEnabled = true;
        final boolean isResultOnMainThread = true;
        final String requestName = "Business_ProtobufRequest";

        // The same factory builds both the request and its base parameters. The result of
        // execute() is returned as the request handle.
        PbRequestFactory requestFactory = new PbRequestFactory();

        // 发送请求
        return RequestBuilder.newProtoRequest(
                UploadUserArticleResponseProto.UploadUserArticleResponse.class, requestFactory)
                .withCommand(appId).withVersion(version).withEncryptEnabled(isEncryptEnabled)
                .withResultOnMainThread(isResultOnMainThread).withName(requestName)
                .withResultHandler(requestCallback)
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
                .withParams(contentRequest)
                .withBase(BaseParams.Builder
                        .newBuilder()
                        .toRequest(requestFactory))
                .execute();
    }

    /**
     * Converts a successful UploadUserArticleResponse into an ArticleInfo for the caller's
     * callback, by parsing the response's article field.
     */
    private static class ArticleResponseCallback
            extends PbResultHandler<UploadUserArticleResponseProto.UploadUserArticleResponse, ArticleInfo> {

        public ArticleResponseCallback(ResultCallback2<ArticleInfo> callback) {
            super(callback);
        }

        @Override
        protected ArticleInfo parseResult(UploadUserArticleResponseProto.UploadUserArticleResponse response) {
            return ProtoEntityParseUtils.parseArticleInfo(response.article);
        }
    }

}
