/*
 * Receives each speaker-list reply for UserTrainVoiceManager and applies it. It clears the
 * requesting flag, records the synced flag, saves the voices, notifies every queued callback and
 * posts a change event.
 */
package com.iflytek.readassistant.biz.voicemake.model.manager;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceListResult;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class VoiceListCallback
		implements
			ResultCallback2<VoiceListResult> {
	final UserTrainVoiceManager owner;

	VoiceListCallback(UserTrainVoiceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(VoiceListResult result, long timeCost) {
		SdkLog.debug(UserTrainVoiceManager.TAG, "onResult()| result= " + result);
		// A null reply goes through onError with code 801706, so queued callbacks receive an error
		// instead of waiting.
		if (result == null) {
            onError("801706",
                    "result is null", timeCost);
            return;
        }

		// 获取返回结果，并分发
		boolean isSynchronized = result.getSynced();
		List<UserVoice> userVoiceList = result.getVoices();
		SdkLog.debug(UserTrainVoiceManager.TAG, "onResult()| isSynchronized = " + isSynchronized);
		SdkLog.debug(UserTrainVoiceManager.TAG, "onResult()| userVoiceList = " + userVoiceList);
		// State is updated before any callback runs, so a callback that calls requestTrainVoices
		// again is not held back by the requesting flag.
		owner.requesting = false;
		owner.synced = isSynchronized;
		owner.saveVoiceList(userVoiceList);
		owner.notifyVoiceListSuccess(userVoiceList, timeCost);

		// 已训练发音人信息更新，触发通知
		owner.notifyVoiceChanged();
	}

	@Override
	public void onError(String errCode, String errDesc, long timeCost) {
		SdkLog.debug(UserTrainVoiceManager.TAG, "onError()| errorCode= " + errCode + " " +
                "errorDesc= " + errDesc);
		owner.requesting = false;
		owner.notifyVoiceListError(errCode, errDesc, timeCost);
	}

	@Override
	public void onCancel(long timeCost) {
		// 超时清除请求标志
		owner.requesting = false;
	}

}
