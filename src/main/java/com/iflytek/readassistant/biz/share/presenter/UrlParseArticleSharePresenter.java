/*
 * Prepares share content by analysing the web page behind the shared article instead of using
 * stored content. prepareContent finds the page URL and requires both the URL and the network,
 * failing with 300006 or 800001. It then passes the URL, the document source of shareData and the
 * callback to WebAnalysisWrapper through a ContentShareCallback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class UrlParseArticleSharePresenter extends ContentSharePresenter {

    private static final String TAG = "UrlParseArticleSharePresenter";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void prepareContent(ResultCallback<MetaData> callback) {
        // getShareUrl returns null when shareData or its meta data is null, so reaching the parse
        // call below implies shareData is non-null.
        String url = getShareUrl();
        SdkLog.debug(TAG, "prepareContent()| no content, parse url " + url);
        if (StringUtils2.isEmpty(url)) {
            SdkLog.debug(getTag(), "prepareContent() url is null");
            CallbackUtils.notifyError(callback, "300006", "url is empty");
            return;
        }
        // 需要网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(getTag(), "prepareContent() not network");
            CallbackUtils.notifyError(callback, "800001", "网络未连接");
            return;
        }

        // 解析url文章
        parseUrlArticle(url, shareData.getDocumentSource(), callback);
    }

    /**
     * 解析url文章
     */
    private static void parseUrlArticle(String url,
                                        ArticleSource articleSource,
                                        ResultCallback<MetaData> callback) {
        WebAnalysisWrapper webAnalysisWrapper = new WebAnalysisWrapper();
        // The analysis result reaches the callback through ContentShareCallback, which also
        // receives the URL and the article source.
        webAnalysisWrapper.getWebAnalysisResult(
                url,
                new ContentShareCallback(url, callback, articleSource));
    }

    /**
     * 取分享数据对应的文章地址
     */
    private String getShareUrl() {
        if (shareData == null) {
            return null;
        }

        MetaData metaData = shareData.getMetaData();
        if (metaData == null) {
            return null;
        }

        // Meta data that converts to an article uses that article's detail URL; otherwise the meta
        // data's own content URL is used.
        ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
        if (articleInfo == null) {
            return metaData.getContentUrl();
        }
        return DetailPageUtils.getDetailUrl(articleInfo);
    }
}
