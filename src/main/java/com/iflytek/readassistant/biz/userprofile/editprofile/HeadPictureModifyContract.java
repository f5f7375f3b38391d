package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 修改用户头像Contract
 *
 */

public interface HeadPictureModifyContract
		extends Presenter<ProfileSync, HeadPictureModifyView> {

	/**
	 * 上传头像
	 */
	void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> resultCallback);
}
