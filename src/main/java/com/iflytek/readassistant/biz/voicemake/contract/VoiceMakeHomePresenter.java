/*
 * Declares the presenter contract for the voice customization home screen, pairing a
 * VoiceLockRepository with a UserTrainView and exposing voice lock open, close, toggle, state
 * queries and password setup.
 */
package com.iflytek.readassistant.biz.voicemake.contract;

import com.iflytek.readassistant.biz.voicemake.model.api.VoiceLockRepository;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 音色定制页面 Presenter
 */
public interface VoiceMakeHomePresenter extends Presenter<VoiceLockRepository,UserTrainView> {

	void openVoiceLock();
	
	void closeVoiceLock();
	
	boolean isPasswordUnset();

	boolean isVoiceLockOpen();
	
	void refreshLockSwitch();
	
	void startPasswordSetup();
	
	void toggleVoiceLock();
	
}
