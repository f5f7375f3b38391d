/*
 * Holds a recommend-news request while the user id is checked. judgeUid calls onSuccess, which
 * passes the saved action, time, count, slot list and callback to
 * WxmpRecommendNewsRequestHelper.doRequest. Or it calls onError, which logs the code and message
 * and forwards them to the caller's callback. All six values are fixed when the object is built.
 */
package com.iflytek.readassistant.biz.subscribe.model.hotexpress;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class WxmpRecommendNewsRequestCallback implements JudgeRequiredParamsHelper.Callback {
	final String action;
	final long time;
	final int count;

	final WxmpRecommendNewsRequestHelper helper;
	final List articles;
	final ResultCallback callback;

	WxmpRecommendNewsRequestCallback(WxmpRecommendNewsRequestHelper requestHelper, String actionValue, long timeValue, int countValue, List artcls, ResultCallback resultCallback) {
		this.helper = requestHelper;
		this.action = actionValue;
		this.time = timeValue;
		this.count = countValue;
		this.articles = artcls;
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("GetWxmpRecommendNewsRequestHelper", "sendActionRequest() | uid success");

		// The list is stored as a raw List, but doRequest treats its items as BannerSlot.
		this.helper.doRequest(this.action, this.time, this.count, this.articles, this.callback);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		SdkLog.error("GetWxmpRecommendNewsRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
		CallbackHelper.notifyError(this.callback, errorCode, errorMsg, -1L);
	}
}
