/*
 * Holds a related-article request while the user id is checked. JudgeRequiredParamsHelper.judgeUid
 * calls onSuccess, which passes the saved article id, slot list and callback to
 * RelatedArticleRequestHelper.doRequest. Or it calls onError, which logs the code and message and
 * forwards them to the caller's callback.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RelatedArticleRequestCallback implements JudgeRequiredParamsHelper.Callback {
	final List articles;
	final RelatedArticleRequestHelper helper;
	final String articleId;
	final ResultCallback callback;

	RelatedArticleRequestCallback(RelatedArticleRequestHelper requestHelper, String id, List artcls, ResultCallback resultCallback) {
		this.helper = requestHelper;
		this.articleId = id;
		this.articles = artcls;
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("GetRelatedArticleRequestHelper", "sendActionRequest() | uid success");

		this.helper.doRequest(this.articleId, this.articles, this.callback);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		SdkLog.error("GetRelatedArticleRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
		// The -1 here is the same value sendRequest passes with its own early error.
		CallbackHelper.notifyError(this.callback, errorCode, errorMsg, -1L);
	}
}
