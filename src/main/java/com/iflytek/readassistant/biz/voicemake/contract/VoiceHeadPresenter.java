/*
 * Declares the presenter contract for loading and setting a voice head image, binding a
 * VoiceMakeModel to a UserTrainEditView through the generic Presenter base.
 */
package com.iflytek.readassistant.biz.voicemake.contract;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainEditView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 上传/设置头像 Presenter
 * 
 */
public interface VoiceHeadPresenter extends Presenter<VoiceMakeModel, UserTrainEditView> {

	void loadVoiceHead();
	
	void setVoiceHeadBitmap(Bitmap bitmap);
	
}
