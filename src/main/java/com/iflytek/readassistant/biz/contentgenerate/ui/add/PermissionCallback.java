/*
 * Receives the result of the camera permission request started by AddArticleClickListener. A grant
 * opens OCR capture through the listener's activity, and a denial shows a toast on that activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 拍照权限申请结果的回调逻辑
 */
class PermissionCallback implements PermissionRequest2.PermissionCallback {
    /**
     * Reaches the activity through the listener's activity field rather than holding it directly.
     */
    final AddArticleClickListener listener;

    PermissionCallback(AddArticleClickListener listener0) {
        listener = listener0;
    }

    /**
     * 权限申请成功，打开拍照页面
     *
     * @param result 申请成功的权限
     */
    @Override
    public void onGranted(List<PermissionState> result) {
        listener.activity.openOcrCamera();
    }

    /**
     * 权限申请失败，提示用户
     *
     * @param failed 授权失败的权限
     * @param denied 被拒绝的权限
     */
    @Override
    public void onDenied(List<PermissionState> failed, List<PermissionState> denied) {
        ToastUtils.showToast(listener.activity, "未获取到拍照权限");
    }
}
