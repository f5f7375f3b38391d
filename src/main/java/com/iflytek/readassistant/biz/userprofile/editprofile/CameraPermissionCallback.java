/*
 * Handles the camera permission result for taking a photo. A grant does not open the camera yet:
 * it chains a storage permission request, and that request's callback, CapturePhotoLauncher, gets
 * this object so it can reach the same presenter and context. A denial is reported through the
 * presenter's showError.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class CameraPermissionCallback implements PermissionRequest2.PermissionCallback {
    final UserProfilePresenter presenter;
    final Context context;

    CameraPermissionCallback(UserProfilePresenter userProfilePresenter, Context context) {
        this.presenter = userProfilePresenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> grantedList) {
        PermissionHandlers.getStorageRequest().requestWithTip(this.context, new CapturePhotoLauncher(this));
    }

    @Override
    public void onDenied(List<PermissionState> grantedList, List<PermissionState> deniedList) {
        this.presenter.showError("未获取到拍照权限");
    }
}
