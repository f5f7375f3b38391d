/*
 * Continues requestTrainVoices after a pending training task id has been uploaded: whether the
 * upload succeeds or fails, it goes on to fetch the speaker list for the original caller's
 * callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.impl;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TrainTaskCallback implements ResultCallback2<Object> {

	final ResultCallback2 callback;
	final VoiceMakeModelImpl owner;

	TrainTaskCallback(VoiceMakeModelImpl owner, ResultCallback2 cb) {
		this.owner = owner;
		this.callback = cb;
	}

	@Override
	public void onResult(Object result, long param) {
		SdkLog.debug("VoiceMakeModelImpl", "requestTrainVoice()| upload train task "
				+ "success");
		// 上传成功后清除缓存
		owner.trainTaskManager.clearTrainTask();
		owner.userVoiceManager.requestTrainVoices(callback);
	}


	@Override
	public void onError(String errorCode, String errorDesc, long param) {
		// The cached task id is kept on this path, so the next requestTrainVoices call tries the
		// upload again.
		SdkLog.debug("VoiceMakeModelImpl", "requestTrainVoice()| upload train task "
				+ "error, errorCode = " + errorCode + ", errorDesc" +
				errorDesc);
		owner.userVoiceManager.requestTrainVoices(callback);
	}

	/**
	 * A cancelled upload starts no list request and never reaches the caller's callback.
	 */
	@Override
	public void onCancel(long arg0) {
	}
}
