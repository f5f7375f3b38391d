/*
 * Receives the answer to the camera permission request started by AddArticleClickListener. On
 * grant it opens the fragment's OCR camera; on denial it only shows a toast, and no camera is
 * opened.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class CameraPermissionCallback implements PermissionRequest2.PermissionCallback {

    final AddArticleClickListener addArticleListener;

    CameraPermissionCallback(AddArticleClickListener addArticleListener) {
        this.addArticleListener = addArticleListener;
    }

    @Override
    public void onGranted(List<PermissionState> state) {
        // The fragment is reached through the listener's package-visible field.
        addArticleListener.fragment.openOcrCamera();
    }

    @Override
    public void onDenied(List<PermissionState> allState, List<PermissionState> deniedState) {
        ToastUtils.showToast(addArticleListener.fragment.getContext(), "未获取到拍照权限");
    }

}
