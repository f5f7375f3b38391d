/*
 * Receives the result of fetching offline voice packs for OfflineSpeakerManager. Every outcome
 * clears manager.requesting. Only a result hands the list on to saveSpeakers, and the session ID
 * is ignored throughout.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 离线语音包数据获取结果回调
 */
class OfflineSpeakerListener implements ResultCallback2<List<UserVoice>> {

	private final OfflineSpeakerManager manager;

	OfflineSpeakerListener(OfflineSpeakerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(List<UserVoice> userOfflineVoiceList, long sessionId) {
		SdkLog.debug("OfflineSpeakerManager",
				"onResult()| userOfflineVoiceList= " + userOfflineVoiceList);
		// The flag is cleared before saving, so it is already false while saveSpeakers runs, even
		// if that call throws.
		manager.requesting = false;
		manager.saveSpeakers(userOfflineVoiceList);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long sessionId) {
		SdkLog.debug("OfflineSpeakerManager",
				"onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
		manager.requesting = false;
	}

	@Override
	public void onCancel(long sessionId) {
		manager.requesting = false;
	}
}
