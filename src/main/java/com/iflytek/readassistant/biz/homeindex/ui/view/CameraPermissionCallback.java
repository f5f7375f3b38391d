/*
 * Handles the result of the camera permission request made by SelectPicItemListener. When
 * permission is granted, it opens the OCR camera through the listener's helper. When permission is
 * denied, it logs the denial and shows a toast using the helper's context.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 申请权限回调
 */
class CameraPermissionCallback implements PermissionRequest2.PermissionCallback {

    final SelectPicItemListener outerListener;

    CameraPermissionCallback(SelectPicItemListener itemListener) {
        this.outerListener = itemListener;
    }

    @Override
    public void onGranted(List<PermissionState> grantedList) {
        // The helper is reached through the item listener, so the helper that showed the dialog is
        // the one that launches the camera.
        outerListener.helper.launchCamera();
    }

    @Override
    public void onDenied(List<PermissionState> deniedList, List<PermissionState> unauthorizedPermissions) {
        SdkLog.info("SelectPicDialogHelper", "CAMERA permission onDenied");
        ToastUtils.showToast(outerListener.helper.context, "未获取到拍照权限");
    }
}
