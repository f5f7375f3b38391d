/*
 * Receives the camera permission result that PictureChoosePresenter.takePhoto requested. A grant
 * does not open the camera yet: it starts a storage permission request, and that request's
 * listener, PhotoCaptureIntentListener, launches the camera with this object's context and
 * presenter. A denial reports a camera error to the presenter.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class CameraPermissionListener implements PermissionRequest2.PermissionCallback {
    final Context context;

    final PictureChoosePresenter presenter;

    CameraPermissionListener(PictureChoosePresenter pictureChoosePresenter, Context context) {

        super();
        presenter = pictureChoosePresenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        PermissionHandlers.getStorageRequest().requestWithTip(this.context, new PhotoCaptureIntentListener(this));
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        presenter.notifyChoosePictureError("", "未获取到拍照权限");
    }
}
