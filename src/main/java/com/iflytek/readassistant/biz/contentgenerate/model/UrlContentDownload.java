/*
 * Downloads article info for a batch of URLs using the base batch logic. Each URL gets its own
 * WebAnalysisWrapper request, its WebAnalysisInfo is unwrapped to an ArticleInfo, and bindResult
 * stamps the source URL onto each article before the list is delivered.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * url 异步解析类
 */
public class UrlContentDownload extends BaseContentDownload<String, ArticleInfo> {

    private static final String TAG = "UrlParseContentDownload";

    @Override
    protected void parseParam(String param, ResultCallback<ArticleInfo> listener) {
        SdkLog.debug(TAG, "parseParam()| url = " + param);
        WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
        // The callback wraps the base class's per-item callback, so each outcome here counts
        // toward finishing the batch.
        wrapper.getWebAnalysisResult(param,new UrlResultCallback(param, listener));
    }

    @Override
    protected void bindResult(ArticleInfo resultEntity, String param) {
        SdkLog.debug(TAG, "bindResultAndParam()| articleInfo= "
                + (null != resultEntity ? resultEntity.getTitle() : "null_article")
                + " url= " + param);
        if (resultEntity != null) {
            // The article keeps the URL that was requested as its content URL, which ties each
            // list entry back to its input.
            resultEntity.setContentUrl(param);
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    private class UrlResultCallback implements WebAnalysisWrapper.WebAnalysisListener {

        private final ResultCallback<ArticleInfo> listener;

        private UrlResultCallback(String url, ResultCallback<ArticleInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(WebAnalysisInfo result) {
            SdkLog.debug(TAG, "onResult()");
            if (null == result) {
                // A null analysis result is turned into error 800002, so the item still counts as
                // finished in the base class.
                onError("800002", "解析结果为空");
            } else {
                if (listener != null) {
                    // If getArticleInfo returns null, the base class counts the item as finished
                    // but stores nothing for it.
                    listener.onResult(result.getArticleInfo(), 0L);
                }
            }
        }

        @Override
        public void onError(String url, String errorCode) {
            SdkLog.debug(TAG, "onError()| url= " + url + " errorCode= " + errorCode);
            if (listener != null) {
                listener.onError(errorCode, "请求失败", 0L);
            }
        }
    }
}
