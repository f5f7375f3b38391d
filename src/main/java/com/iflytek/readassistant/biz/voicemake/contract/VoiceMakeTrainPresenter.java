/*
 * Declares the presenter contract for training and managing a user's custom voices: loading the
 * list, recording, choosing a picture, deleting, playing, modifying, sharing, and receiving
 * forwarded activity results. It binds a VoiceMakeModel to a UserTrainListView.
 */
package com.iflytek.readassistant.biz.voicemake.contract;

import android.content.Intent;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainListView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 音色定制之训练/上传音色 Presenter
 * 
 */
public interface VoiceMakeTrainPresenter extends Presenter<VoiceMakeModel,UserTrainListView> {

	void loadUserVoice();
	
	void startRecordVoice();
	
	void choosePicture();
	
	void deleteVoice(UserVoice voice);
	
	void playVoice(UserVoice voice);
	
	void modifyVoice(String speakerId, String picture, String nickname, boolean isNicknameModified);
	
	void shareVoice(UserVoice voice);
	
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
}
