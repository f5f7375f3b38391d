package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.ProfileView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 上传头像图片Contract
 *
 */
public interface ProfileDataContract extends Presenter<ProfileSync, ProfileView> {
	
	/**
	 * 上传文本
	 */
	void uploadText(String text, ResultCallback<?> resultCallback);

	/**
	 * 清空图片
	 */
	void clearPicture();

}
