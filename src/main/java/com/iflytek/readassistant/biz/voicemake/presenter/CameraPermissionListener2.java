/*
 * Handles the camera permission result. A grant chains straight into a storage permission request
 * whose outcome goes to PhotoCaptureListener, so taking a photo needs both permissions. A denial
 * shows an error through the presenter.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class CameraPermissionListener2 implements PermissionRequest2.PermissionCallback {
    final VoiceMakeBrowserPresenter presenter;
    final Context context;

    CameraPermissionListener2(VoiceMakeBrowserPresenter presenter,
                              Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> states) {
        PermissionHandlers
                .getStorageRequest()
                .requestWithTip(context,
                        new PhotoCaptureListener(this));
    }

    @Override
    public void onDenied(List<PermissionState> grantedStates,
                          List<PermissionState> deniedStates) {
        // Unlike the album denial, which calls the view's showError2, this goes through the
        // presenter's own showError.
        presenter.showError("未获取到拍照权限");
    }
}
