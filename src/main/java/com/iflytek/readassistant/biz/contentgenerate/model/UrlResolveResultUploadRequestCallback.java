/*
 * Carries an upload's arguments through the uid check. On success it passes them unchanged to
 * UrlResolveResultUploadRequestHelper.sendProtobufRequest. On failure it reports the error code
 * and description to the caller's callback and sends nothing.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * url 解析结果上传前 uid 校验的回调
 * 
 */
class UrlResolveResultUploadRequestCallback implements JudgeRequiredParamsHelper.Callback {
	/**
	 * Captured at construction and passed on as they are. The helper's sendProtobufRequest is
	 * package-private, so this class must stay in the same package.
	 */
	final UrlResolveResultUploadRequestHelper helper;
	final String url;
	final int status;
	final long scriptId;
	final long time;
	final String article;
	final ResultCallback2 callback;

	UrlResolveResultUploadRequestCallback(UrlResolveResultUploadRequestHelper helper,
			String url, int status, long scriptId, long time, String article, ResultCallback2 callback) {
		this.helper = helper;
		this.url = url;
		this.status = status;
		this.scriptId = scriptId;
		this.time = time;
		this.article = article;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("UrlResolveResultUploadRequestHelper", "sendActionRequest() | uid success");
		helper.sendProtobufRequest(url, status, scriptId, time, article, callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("UrlResolveResultUploadRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
		// The upload was never executed, so -1L fills the last argument.
		CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
	}

}
