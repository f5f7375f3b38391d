/*
 * Bridges the uid check to the article detail request: once the uid is confirmed, onSuccess hands
 * the saved article id, article list and result callback to the owning helper's sendDetailRequest,
 * while a failed check reports both error ids to the result callback through CallbackHelper with
 * request id -1.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 发送文章详情请求时的回调
 */
 class ArticleDetailActionCallback implements JudgeRequiredParamsHelper.Callback {

    final String articleId;
    final List articleList;
    final ArticleDetailRequestHelper owner;
    final ResultCallback2 callback;

    ArticleDetailActionCallback(ArticleDetailRequestHelper owner, String articleId, List articleList, ResultCallback2 callback) {
        super();
        this.owner = owner;
        this.articleId = articleId;
        this.articleList = articleList;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetArticleDetailRequestHelper", "sendActionRequest() | uid success");
        // The detail request goes out only after the uid check succeeds, using the values captured
        // when this callback was built.
        this.owner.sendDetailRequest(this.articleId, this.articleList, this.callback);
    }

    @Override
    public void onError(String errorId, String detailErrorId) {
        SdkLog.error("GetArticleDetailRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + detailErrorId);
        CallbackHelper.notifyError(this.callback, errorId, detailErrorId, -1L);
    }
}
