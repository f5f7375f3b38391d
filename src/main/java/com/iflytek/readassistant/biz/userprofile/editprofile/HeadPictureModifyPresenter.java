/*
 * Uploads a new avatar. uploadHeadPicture checks the network, shows a loading dialog and posts a
 * HeadPictureSaveTask to the background handler. That task writes the bitmap to a temp file and
 * then calls modifyHeadPicture, which JPEG-encodes the bitmap again and passes the bytes and
 * callback to the model's uploadBytes.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyView;
import com.iflytek.readassistant.biz.userprofile.utils.ProfilePathHelper;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.io.ByteArrayOutputStream;

/**
 * 修改用户头像Presenter
 *
 */
public class HeadPictureModifyPresenter
		extends BasePresenter<ProfileSync, HeadPictureModifyView>
		implements HeadPictureModifyContract {

	private static final String TAG = "HeadPictureModifyPresenter";

	@Override
	public void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> callback) {
		SdkLog.debug(TAG, "uploadHeadPicture");
		// When offline it returns before the loading dialog is shown or any task is posted.
		if (!EnvironmentInfo.isNetworkAvailable()) {
			obtainView().showError2("网络未连接");
			return;
		}
		obtainView().showLoadingDialog();
		final String filePath = ProfilePathHelper.getTempHeadPicturePath();
		TaskRunner.getBackgroundHandler().post(new HeadPictureSaveTask(this, filePath, bitmap, callback));
	}
	/**
	 * 修改头像
	 */
	void modifyHeadPicture(Bitmap bitmap, ResultCallback<?> callback) {
		// Runs on the background handler's thread. With a null bitmap the model is never called
		// and the callback is not passed on.
		if (bitmap == null) {
			SdkLog.debug(TAG, "modifyHeadPicture()| bitmap is null");
			return;
		}

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		byte[] data = outStream.toByteArray();

		model.uploadBytes(data,callback);
	}

}
