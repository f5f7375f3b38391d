/*
 * Implements the voice-making model by handing each call to either a shared manager or a fresh
 * request helper. Speaker-list state lives in UserTrainVoiceManager and the pending training task
 * id lives in TrainVoiceTaskManager. Both are singletons, so every instance of this class shares
 * them. requestTrainVoices ties the two together: a task id saved through saveTrainTask is
 * uploaded before the list is fetched, and TrainTaskCallback clears it only once the upload
 * succeeds.
 */
package com.iflytek.readassistant.biz.voicemake.model.impl;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceInfo;
import com.iflytek.readassistant.biz.voicemake.model.manager.TrainVoiceTaskManager;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.model.train.GetTrainTokenRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.GetTtsTokenRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.TrainSensitiveCheckRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.TrainSpeakerCreateRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.TrainUserBindRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.UploadTrainTaskRequestHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 训练模型类
 */

public class VoiceMakeModelImpl implements VoiceMakeModel {
	private static final String TAG = "VoiceMakeModelImpl";
	/**
	 * Package-private so TrainTaskCallback can reach both managers through its owner reference.
	 */
	UserTrainVoiceManager userVoiceManager;
	TrainVoiceTaskManager trainTaskManager;

	public VoiceMakeModelImpl() {
		userVoiceManager = UserTrainVoiceManager.getInstance();
		trainTaskManager = TrainVoiceTaskManager.getInstance();
	}

	@Override
	public List<UserVoice> getTrainedVoices() {
		return userVoiceManager.getTrainedVoices();
	}

	@Override
	public List<UserVoice> getAllVoices() {
		return userVoiceManager.getAllVoices();
	}

	@Override
	public boolean isVoiceListSynced() {
		return userVoiceManager.isSynced();
	}

	@Override
	public void requestTrainVoices(ResultCallback2<List<UserVoice>> cb) {
		// An empty id means no upload is pending. Otherwise the list request waits until
		// TrainTaskCallback gets the upload outcome, so the caller's callback fires only after the
		// upload has succeeded or failed.
		String taskId = trainTaskManager.getTrainTask();
		// 之前上传训练任务还没成功，再次尝试上传
		if (StringUtils2.isEmpty(taskId)) {
			SdkLog.debug(TAG, "requestTrainVoice()| taskId is " + "null, not "
					+ "need upload train task");
			userVoiceManager.requestTrainVoices(cb);
		} else {
			SdkLog.debug(TAG, "requestTrainVoice()| taskId is not null, upload"
					+ " train task");
			uploadTrainTask(taskId, new TrainTaskCallback(this, cb));
		}
	}

	@Override
	public void modifyVoice(String speakerId, String nickName,
			String image, ResultCallback2<Object> cb) {
		// Each request method here builds a new helper per call and passes the caller's callback
		// straight through, so the result arrives without touching any cached state in this class.
		new TrainSpeakerCreateRequestHelper().sendRequest(speakerId, nickName,
				image, cb);
	}

	@Override
	public void deleteVoice(UserVoice userVoice, ResultCallback2<String> cb) {
		userVoiceManager.deleteVoice(userVoice, cb);
	}

	@Override
	public void requestTrainToken(ResultCallback2<String> cb) {
		new GetTrainTokenRequestHelper().sendRequest(cb);
	}

	@Override
	public void requestUserBind(String phone, ResultCallback2<Object> cb) {
		new TrainUserBindRequestHelper().sendRequest(phone, cb);
	}

	@Override
	public void checkSensitiveWord(String text, ResultCallback2<Object> cb) {
		new TrainSensitiveCheckRequestHelper().sendRequest(text, cb);
	}

	@Override
	public void saveTrainTask(String taskId) {
		trainTaskManager.saveTrainTask(taskId);
	}

	@Override
	public void requestTtsToken(ResultCallback2<VoiceInfo> cb) {
		new GetTtsTokenRequestHelper().sendRequest(cb);
	}

	private void uploadTrainTask(String taskId, ResultCallback2<Object> cb) {
		new UploadTrainTaskRequestHelper().sendRequest(taskId, cb);
	}
}
