/*
 * Forwards text uploads to its ProfileSync model. clearPicture is empty, so calling it changes
 * nothing.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.ProfileView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 上传图片Presenter
 *
 */
public class ProfileDataPresenter extends BasePresenter<ProfileSync, ProfileView>
		implements ProfileDataContract {

	/**
	 * The string is passed to ProfileSync.uploadText as given.
	 */
	@Override
	public void uploadText(String s,ResultCallback<?> resultCallback) {
		model.uploadText(s,resultCallback);
	}

	/**
	 * The body is empty, so a call leaves both the model and the view untouched.
	 */
	@Override
	public void clearPicture() {

	}
}
