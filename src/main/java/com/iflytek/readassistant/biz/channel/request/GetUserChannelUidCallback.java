/*
 * Continuation for the user-channel fetch once the uid check ends: success sends the real request
 * with the stored type and callback, and failure logs the error and reports it to the caller.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import android.util.Pair;

import java.util.List;

class GetUserChannelUidCallback implements JudgeRequiredParamsHelper.Callback {
	/**
	 * These fields hold the arguments of requestChannels until the uid check finishes.
	 */
	final GetUserChannelRequestHelper helper;
	final String type;
	final ResultCallback2<Pair<List<Channel>, List<Channel>>> callback;

	GetUserChannelUidCallback(GetUserChannelRequestHelper helper, String type,
			ResultCallback2<Pair<List<Channel>, List<Channel>>> callback) {
		this.helper = helper;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("GetUserChannelRequestHelper", "sendActionRequest() | uid success");
		helper.sendUserChannelRequest(type, callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("GetUserChannelRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
		// No request was sent on this path, so the session passed is -1.
		CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
	}
}
