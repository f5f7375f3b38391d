/*
 * Builds and sends the article share request. sendRequest rejects a null article and defers the
 * rest to an UploadUidListener, which calls sendRealRequest once the uid check passes.
 * sendRealRequest copies the fields that the share type needs from the ArticleInfo into a
 * ContentProtos.Article, failing with code 300006 when a required one is empty, and then posts the
 * request with command 1006. The type and source constants are the string codes that callers pass
 * in, and UploadResponseCallback turns the reply into a ShareResult.
 */
package com.iflytek.readassistant.biz.share.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.json.ArticleJsonParser;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadShareArticleResponseProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享文章请求类。
 */

public class UploadShareArticleRequestHelper {
    private static final String TAG = "UploadShareArticleRequestHelper";

    /** 分享的是文章 */
    public static final String TYPE_ARTICLE = "0";
    public static final String TYPE_TITLE = "1";
    public static final String TYPE_ARTICLE_LINK = "2";
    public static final String TYPE_TEXT = "3";
    public static final String TYPE_MIXED = "4";
    /** 分享了图片 */
    public static final String TYPE_IMAGES = "5";

    /**
     * This has the same value as TYPE_TITLE, and TYPE_ARTICLE_ALT equals TYPE_ARTICLE_LINK, so a
     * request built with either name carries the same type code.
     */
    public static final String TYPE_TITLE_ALT = "1";
    public static final String TYPE_ARTICLE_ALT = "2";

    /**
     * Source codes are copied into request.source only when non-empty; this class gives them no
     * other meaning.
     */
    public static final String SOURCE_HOME = "0";
    public static final String SOURCE_LISTEN = "1";
    public static final String SOURCE_SEARCH = "2";
    public static final String SOURCE_FAVORITE = "3";
    public static final String SOURCE_HISTORY = "4";
    public static final String SOURCE_SHARE_LINK = "5";
    public static final String SOURCE_OTHER = "6";

    public void sendRequest(ArticleInfo article, String type, String source, String schannel, String speakerId, String bgMusicId, int rate, boolean rateGain, ResultCallback2<ShareResult> callback) {
        SdkLog.debug(TAG, "sendRequest()| type = " + type
                + ", source = " + source
                + ", schannel = " + schannel
                + ", speakerId = " + speakerId
                + ", bgMusicId = " + bgMusicId
                + ", rate = " + rate
                + ", rateGain = " + rateGain
                + ", articleInfo= " + article);

        // Only the article is checked here. Type, title, content and article id are checked in
        // sendRealRequest, so those failures surface only after the uid check has run.
        if (article == null) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }

        JudgeRequiredParamsHelper.judgeUid(new UploadUidListener(this, article,
                type, source, schannel, speakerId, bgMusicId, rate, rateGain, callback));
    }

    /**
     * Returns -1 after notifying the callback whenever a required field is missing, and otherwise
     * returns the id from the request builder. type must be non-null, because type.equals is
     * called on it first.
     */
    final long sendRealRequest(ArticleInfo articleInfo, String type, String source, String schannel, String speakerId, String bgMusicId, int rate, boolean rateGain, ResultCallback2<ShareResult> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        ContentProtos.Article requestArticle = new ContentProtos.Article();
        // Type "0" needs only the article id. Every other type, images included, needs a title and
        // content. For example, type "2" with a title, content and an empty article id fails with
        // 300006 at the article id check.
        if (type.equals(TYPE_ARTICLE)) {
            // 分享的是文章
            String articleId = articleInfo.getArticleId();
            if (StringUtils2.isEmpty(articleId)) {
                SdkLog.debug(TAG, "sendRealRequest() | articleId is null");
                CallbackHelper.notifyError(callback, "300006", "", -1L);
                return -1L;
            }
            requestArticle.articleId = articleId;
        } else {
            String title = articleInfo.getTitle();
            if (StringUtils2.isEmpty(title)) {
                SdkLog.debug(TAG, "sendRealRequest() | title is null");
                CallbackHelper.notifyError(callback, "300006", "", -1L);
                return -1L;
            }
            requestArticle.title = title;

            if (StringUtils2.isEmpty(articleInfo.getContent())) {
                SdkLog.debug(TAG, "sendRealRequest() | content is null");
                CallbackHelper.notifyError(callback, "300006", "", -1L);
                return -1L;
            }
            requestArticle.content = articleInfo.getContent();

            // Link and mixed shares also require the article id; types "1", "3" and "5" skip this
            // check.
            if (type.equals(TYPE_ARTICLE_LINK) || type.equals(TYPE_MIXED)) {
                String articleId = articleInfo.getArticleId();
                if (StringUtils2.isEmpty(articleId)) {
                    SdkLog.debug(TAG, "sendRealRequest() | articleId is null");
                    CallbackHelper.notifyError(callback, "300006", "", -1L);
                    return -1L;
                }
                requestArticle.articleId = articleId;
            }
            // The detail URL is optional and is left unset when empty.
            String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
            if (!StringUtils2.isEmpty(detailUrl)) {
                requestArticle.sourceUrl = detailUrl;
            }
        }

        // 分享图片
        if (TYPE_IMAGES.equals(type)) {
            // Image shares have already passed the title and content checks above, and for them
            // the article id is optional.
            String articleId = articleInfo.getArticleId();
            if (!StringUtils2.isEmpty(articleId)) {
                requestArticle.articleId = articleId;
            }
            List<String> imageList = new ArrayList<>();
            List<ImageData> middleImageDataList = articleInfo.getMiddleImageDataList();
            // When the middle image list has entries, each URL is taken from imageUrl, falling
            // back to originUrl, and null items or items with neither are skipped. Otherwise the
            // URLs are parsed out of the business data, and those entries are added without
            // filtering.
            if (!CollectionUtils.isEmpty(middleImageDataList)) {
                for (ImageData imageData : middleImageDataList) {
                    if (imageData == null) {
                        continue;
                    }
                    String imageUrl = imageData.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = imageData.getOriginUrl();
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageList.add(imageUrl);
                    }
                }
            } else {
                String[] images = ArticleJsonParser.parseMiddleImages(articleInfo.getBusinessData());
                if (images != null) {
                    imageList.addAll(Arrays.asList(images));
                }
            }

            String sourceName = articleInfo.getSourceName();
            // Falls back to the source name parsed from the business data; the sub name stays
            // unset if both are empty.
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = ArticleJsonParser.parseSourceName(articleInfo.getBusinessData());
            }
            if (!TextUtils.isEmpty(sourceName)) {
                requestArticle.subName = sourceName;
            }

            SdkLog.debug(TAG, "sendRealRequest() image url list = " + imageList);

            // This is always set for image shares, and it is an empty array when no URL was found.
            requestArticle.converImgs = imageList.toArray(new String[0]);
        }

        // 朗读人id
        if (!StringUtils2.isEmpty(speakerId)) {
            requestArticle.speakerId = speakerId;
        }

        if (!StringUtils2.isEmpty(bgMusicId)) {
            requestArticle.bgMusicId = bgMusicId;
        }

        // Rate and rateGain are written for every type, while the optional string fields are set
        // only when non-empty.
        requestArticle.rate = rate;

        requestArticle.rateGain = rateGain;

        request.reqArticle = requestArticle;

        // The type is sent exactly as given, including the image and alternate codes.
        request.type = type;

        if (!StringUtils2.isEmpty(source)) {
            request.source = source;
        }

        if (!StringUtils2.isEmpty(schannel)) {
            request.schannel = schannel;
        }

        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        // Command "1006" under the business url's /article URL. The body's base params come from
        // the same factory the request uses.
        long requestId = RequestBuilder.newProtoRequest(UploadShareArticleResponseProto.UploadShareArticleResponse.class, pbRequestFactory)
                .withCommand("1006").withVersion("1.0")
                .withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UploadResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();

        return requestId;
    }

    private static class UploadResponseCallback extends PbResultHandler<UploadShareArticleResponseProto.UploadShareArticleResponse, ShareResult> {

        UploadResponseCallback(ResultCallback2<ShareResult> callback) {
            super(callback);
        }

        @Override
        protected ShareResult parseResult(UploadShareArticleResponseProto.UploadShareArticleResponse response) {
            // This is the same mapping as the train-voice reply: only the share URL and share id
            // are kept.
            ShareResult shareResult = new ShareResult();
            shareResult.setShareUrl(response.shareUrl);
            shareResult.setShareId(response.shareId);
            return shareResult;
        }
    }
}
