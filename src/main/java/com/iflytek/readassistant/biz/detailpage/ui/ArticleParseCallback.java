/*
 * Connects the web analysis result to the browser activity. Both outcomes hide the loading hint
 * first. On success the result goes to the optional content callback and the subscribe hint is
 * refreshed; on failure the parse-failure text is shown.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;

class ArticleParseCallback implements WebAnalysisWrapper.WebAnalysisListener {

    final BrowserActivity activity;
    final BrowserActivity.ContentCallback parseListener;

    ArticleParseCallback(BrowserActivity activity,
                         BrowserActivity.ContentCallback parseListener) {
        this.activity = activity;
        this.parseListener = parseListener;
    }

    @Override
    public void onResult(WebAnalysisInfo webAnalysisInfo) {
        activity.hideLoadingHint();
        // With no content callback, only the hint updates run.
        if (parseListener != null) {
            parseListener.onContentLoaded(webAnalysisInfo);
        }
        activity.refreshSubscribeHint();
    }

    @Override
    public void onError(String arg0, String msg) {
        activity.hideLoadingHint();
        activity.showTextRes(R.string.ra_web_analysix_fail);
    }

}
