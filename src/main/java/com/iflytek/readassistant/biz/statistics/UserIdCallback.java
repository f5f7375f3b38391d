/*
 * Continues the user-id check that sendRequest starts. On success it uploads the stored article
 * through the owning helper with the stored callback. On failure it passes the error code and
 * message to that callback with -1L and sends no request.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 用于Uid校验的回调
 */
class UserIdCallback implements JudgeRequiredParamsHelper.Callback {

    final UploadUserArticleRequestHelper owner;
    final ArticleInfo article;
    final ResultCallback2 callback;

    UserIdCallback(UploadUserArticleRequestHelper owner, ArticleInfo article, ResultCallback2 callback) {
        this.owner = owner;
        this.article = article;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("UploadUserArticleRequestHelper", "sendActionRequest() | uid success");
        // 发送用户选择文章请求
        owner.uploadArticle(article, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("UploadUserArticleRequestHelper", "onError() | errorCode=" + errorCode
                + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
