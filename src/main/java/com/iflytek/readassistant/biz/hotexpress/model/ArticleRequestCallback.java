/*
 * Continues a hot express article request once the uid check finishes. On success, it sends the
 * actual request through the helper with the saved action, sort, count and templates. On error, it
 * logs the error and passes it to the result callback.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ArticleRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final GetHotExpressArticleRequestHelper helper;
    final String action;
    final long sort;
    final int count;
    /**
     * Holds the banner templates given to the constructor; they become the request's template
     * list.
     */
    final List articles;
    final ResultCallback callback;

    ArticleRequestCallback(GetHotExpressArticleRequestHelper helper, String action, long sort, int count, List templates, ResultCallback callback) {
        this.helper = helper;
        this.action = action;
        this.sort = sort;
        this.count = count;
        this.articles = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetHotExpressArticleRequestHelper", "sendActionRequest() | uid success");
        this.helper.requestArticles(this.action, this.sort, this.count, this.articles, this.callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetHotExpressArticleRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // In this case the article request itself is never sent.
        CallbackHelper.notifyError(this.callback, errorCode, errorMsg, -1L);
    }
}
