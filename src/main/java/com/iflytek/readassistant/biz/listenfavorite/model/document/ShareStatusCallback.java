/*
 * Carries one pending share-status query across the asynchronous uid check of
 * JudgeRequiredParamsHelper. On success it calls doRequest on the owning helper with the stored
 * time and callback; on failure the error code and message go to the caller's callback through
 * CallbackHelper, and no request is sent.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Keeps the arguments of sendRequest until the user id check ends, then either sends the request
 * or reports the failure.
 */
class ShareStatusCallback implements JudgeRequiredParamsHelper.Callback {
	final UserShareStatusRequestHelper owner;
	final long requestTime;
	final ResultCallback2 callback;

	ShareStatusCallback(UserShareStatusRequestHelper owner , long requestTime ,ResultCallback2 callback) {
		this.owner = owner;
		this.requestTime = requestTime;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		// Logs under the helper's tag so the uid step and the request show up together.
		SdkLog.debug("GetUserShareStatusRequestHelper", "sendActionRequest() | uid success");
		this.owner.doRequest(this.requestTime, this.callback);
	}

	@Override
	public void onError(String errCode, String errMsg) {
		SdkLog.error("GetUserShareStatusRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errMsg);
		CallbackHelper.notifyError(this.callback, errCode, errMsg, -1L);
	}
}
