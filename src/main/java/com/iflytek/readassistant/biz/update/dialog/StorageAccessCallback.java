/*
 * Receives the storage-permission result for the automatic prompt's upgrade button; when
 * permission is granted it starts the download of the dialog's version through the shared
 * auto-update presenter.
 */
package com.iflytek.readassistant.biz.update.dialog;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class StorageAccessCallback implements PermissionRequest2.PermissionCallback {

    final UpdateNowClickListener parent;

    StorageAccessCallback(UpdateNowClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onGranted(List<PermissionState> grantedPermissions) {
        // 在拿到读写存储权限后，启动下载
        parent.dialog.versionChecker.downloadVersion(parent.dialog.versionInfo);
    }

    /**
     * Neither outcome dismisses anything, because UpdateNowClickListener already closed the dialog
     * right after making the request; only the dialog's context is still used for the toast.
     */
    @Override
    public void onDenied(List<PermissionState> deniedPermissions,
            List<PermissionState> foreverDeniedPermissions) {
        // 提示用户未授权
        ToastUtils.showToast(parent.dialog.context, "未获取到存储访问权限");
    }
}
