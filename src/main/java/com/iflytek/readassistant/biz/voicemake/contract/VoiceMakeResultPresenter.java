/*
 * Declares the presenter contract for the voice customization result page, binding a
 * VoiceMakeModel to a UserTrainWebView and receiving activity results and share outcomes keyed by
 * speaker ID.
 */
package com.iflytek.readassistant.biz.voicemake.contract;

import android.content.Intent;

import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainWebView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 音色定制之结果页 Presenter
 * 
 */
public interface VoiceMakeResultPresenter extends Presenter<VoiceMakeModel, UserTrainWebView> {

	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	void onShareResult(String speakerId, String resultCode);
}
