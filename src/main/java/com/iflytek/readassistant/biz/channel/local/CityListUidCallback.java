/*
 * Bridges the asynchronous uid check to the city list request. On success it sends the request
 * through the held helper. On failure it passes the check's error code and text to the callback
 * with session id -1.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class CityListUidCallback implements JudgeRequiredParamsHelper.Callback {
	
	final CityListRequestHelper helper;
	
	/**
	 * The callback given to CityListRequestHelper.sendRequest, kept so it is still available when
	 * the uid check answers.
	 */
	final ResultCallback2 callback;
	
	CityListUidCallback(CityListRequestHelper helper, ResultCallback2 callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess() {
		SdkLog.debug("GetCityListRequestHelper", "sendActionRequest() | uid success");
	    helper.requestCityList(this.callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("GetCityListRequestHelper", "onError() | errorCode=" + errorCode
				+ " errorMsg=" + errorDesc);
		CallbackHelper.notifyError(callback, errorCode, errorDesc,
				-1);
	}
	
}
