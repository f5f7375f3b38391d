/*
 * Answers getOriginId for links. When an analysis result belongs to the expected URL, it builds
 * MetaData the same way WebAnalysisCallback does and reports the origin id together with the
 * original input. Missing results and errors report a null id, while a result for a different URL
 * reports nothing. callback may be null, in which case nothing is reported.
 */
package com.iflytek.readassistant.biz.common.helper;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

final class WebUrlAnalysisCallback implements WebAnalysisWrapper.WebAnalysisListener {
    final ReadContentHelper.ResultCallback callback;
    final String contentStr;
    /**
     * getOriginId passes the input itself here, so a result must carry exactly that string as its
     * URL.
     */
    final String url;

    WebUrlAnalysisCallback(ReadContentHelper.ResultCallback callback, String contentStr, String url) {
        this.callback = callback;
        this.contentStr = contentStr;
        this.url = url;
    }

    @Override
    public void onResult(WebAnalysisInfo info) {
        if (info == null || info.getArticleInfo() == null) {
            if (callback != null) {
                callback.onResult(contentStr, null);
            }
            return;
        }
        //根据url判断是否是当前的url解析的结果
        if (url.equals(info.getUrl())) {
            //是当前的网页解析数据
            MetaData data = null;
            ArticleInfo articleInfo = info.getArticleInfo();
            if (!StringUtils2.isEmpty(articleInfo.getContentUrl())) {
                data = MetaDataUtils.buildMetaData(articleInfo,
                        IdPrefixType.URL_PARSE);
            } else {
                String title = articleInfo.getTitle();
                String content = articleInfo.getContent();
                data = MetaDataUtils.createLocalMetaData(title, content, 0.0, false);
            }
            if (callback != null) {
                // A null MetaData from either builder is reported as a null id.
                if (data == null) {
                    callback.onResult(contentStr, null);
                } else {
                    callback.onResult(contentStr, data.getOriginId());
                }
            }
        }
    }

    @Override
    public void onError(String code, String url) {
        // The second argument, not code, is what gets logged as the error code.
        SdkLog.debug(ReadContentHelper.TAG, "getWebAnalysisResult onError errorCode=" + url);
        if (callback != null) {
            callback.onResult(contentStr, null);
        }
    }
}
