/*
 * Links the uid check in JudgeRequiredParamsHelper to the background music request. Once the check
 * succeeds it runs the helper's executeRequest with the stored callback. If the check fails it
 * passes the error code and description to that callback, with -1L as the last argument.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class BgMusicRequestCallback implements JudgeRequiredParamsHelper.Callback {

	final GetBgMusicRequestHelper helper;
	final ResultCallback2 listener;

	BgMusicRequestCallback(GetBgMusicRequestHelper helper,
			ResultCallback2 listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("GetBgMusicRequestHelper", "sendActionRequest() | uid success");
		helper.executeRequest(listener);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		SdkLog.error("GetBgMusicRequestHelper", "onError() | errorCode=" + errorCode
				+ " errorMsg=" + errorDesc);

		CallbackHelper.notifyError(listener, errorCode, errorDesc, -1L);
	}
}
