/*
 * Permission callback that holds the presenter, file path and share channel until the
 * storage-permission result arrives. When access is granted, it decodes filePath with
 * presenter.decodeBase64 and passes the bitmap and channel to presenter.shareBitmap. When access
 * is denied, it shows an error and reports code "-1" to the presenter's share listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * 存储权限访问回调
 */
class StoragePermissionCallback implements PermissionRequest2.PermissionCallback {

	final PictureSharePresenter presenter;
	final String filePath;
	final ShareChannel shareContent;

	StoragePermissionCallback(PictureSharePresenter presenter, String filePath, ShareChannel shareContent) {
		this.presenter = presenter;
		this.filePath = filePath;
		this.shareContent = shareContent;
	}

	@Override
	public void onGranted(List<PermissionState> grantedPermissions) {
		Bitmap bitmap = presenter.decodeBase64(filePath);
		presenter.shareBitmap(shareContent, bitmap);
	}

	@Override
	public void onDenied(List<PermissionState> permissions, List<PermissionState> deniedPermissions) {
		presenter.showError("未获取到存储访问权限");
		// The message shown to the user and the one sent to the listener are the same string.
		ShareListeners.notifyShareError(presenter.shareListener, shareContent, "-1", "未获取到存储访问权限");
	}

}
