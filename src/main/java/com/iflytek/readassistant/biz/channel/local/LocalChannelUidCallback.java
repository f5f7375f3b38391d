package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Carries the city code across the asynchronous uid check, so the request uses the code given to
 * sendRequest. On failure, errorCode and errorDesc go to the callback with session id -1.
 */
class LocalChannelUidCallback implements JudgeRequiredParamsHelper.Callback {
	
	final LocalChannelRequestHelper helper;
	
	final String cityCode;
	
	final ResultCallback2 callback;
	
	LocalChannelUidCallback(LocalChannelRequestHelper helper, String cityCode, ResultCallback2 callback) {
		this.helper = helper;
		this.cityCode = cityCode;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess() {
		SdkLog.debug("GetLocalChannelRequestHelper", "sendActionRequest() | uid success");
	    // Reached only after the uid check succeeds.
	    helper.requestLocalChannel(this.cityCode, this.callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("GetLocalChannelRequestHelper", "onError() | errorCode=" + errorCode
				+ " errorMsg=" + errorDesc);
		CallbackHelper.notifyError(callback, errorCode, errorDesc,
				-1);
	}
	
}
