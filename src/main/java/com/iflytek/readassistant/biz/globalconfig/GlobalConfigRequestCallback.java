/*
 * Links the uid check to the configuration request. When JudgeRequiredParamsHelper.judgeUid
 * succeeds, it calls host.sendActionRequest with the caller's callback. On failure it forwards the
 * error code and message to that callback with request id -1, so the caller gets onError and no
 * configuration request is sent.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 主要用于请求判断uid
 * 这是一层内部回调
 */
class GlobalConfigRequestCallback implements JudgeRequiredParamsHelper.Callback {
	final GlobalConfigRequestHelper host;
	final ResultCallback2<List<GlobalConfigInfo>> callback;


	GlobalConfigRequestCallback(GlobalConfigRequestHelper host,
								ResultCallback2<List<GlobalConfigInfo>> callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("GetGlobalConfigRequestHelper", "sendRequest() | uid success");
		// The request id that sendActionRequest returns is not kept.
		host.sendActionRequest(callback);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		SdkLog.error("GetGlobalConfigRequestHelper", "onError() | errorCode=" + errorCode
				+ " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
	}
}
