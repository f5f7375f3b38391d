/*
 * Continuation for the channel upload once the uid check ends: success sends the stored channel
 * list with the stored callback, and failure logs the error and reports it to the caller.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class UploadUserChannelUidCallback implements JudgeRequiredParamsHelper.Callback {

	final UploadUserChannelRequestHelper helper;
	/**
	 * The list is kept by reference, so any change made to it before sending is what gets
	 * uploaded.
	 */
	final List<ChannelRequestInfo> channels;
	final ResultCallback2<String> callback;

	UploadUserChannelUidCallback(UploadUserChannelRequestHelper helper, List<ChannelRequestInfo> channels,
			ResultCallback2<String> callback) {
		this.helper = helper;
		this.channels = channels;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("UploadUserChannelRequestHelper", "sendActionRequest() | uid success");
		helper.sendUploadRequest(channels, callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("UploadUserChannelRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
		// No request was sent on this path, so the session passed is -1.
		CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
	}
}
