/*
 * Receives the storage-permission result for the manual check dialog's upgrade button; in either
 * outcome the dialog is closed afterwards.
 */
package com.iflytek.readassistant.biz.update.dialog;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class ManualStorageAccessCallback implements PermissionRequest2.PermissionCallback {

    final ManualUpdateClickListener parent;

    ManualStorageAccessCallback(ManualUpdateClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onGranted(List<PermissionState> grantedPermissions) {
        // 在拿到读写存储权限后，启动下载
        parent.dialog.checker.downloadVersion(parent.versionInfo);
        // Dismissing here matters because ManualUpdateClickListener leaves the dialog open while
        // the permission request is pending.
        parent.dialog.dismiss();
    }

    @Override
    public void onDenied(List<PermissionState> deniedPermissions,
            List<PermissionState> foreverDeniedPermissions) {
        // 提示用户未授权
        ToastUtils.showToast(parent.dialog.context, "未获取到存储访问权限");
        // A denial, including a permanent one, closes the dialog as well.
        parent.dialog.dismiss();
    }
}
