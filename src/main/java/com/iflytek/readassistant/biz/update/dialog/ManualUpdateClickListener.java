/*
 * Handles the manual dialog's upgrade button. Without a network it shows a toast and keeps the
 * dialog open. Otherwise it requests storage permission and leaves the download and the closing of
 * the dialog to ManualStorageAccessCallback.
 */
package com.iflytek.readassistant.biz.update.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 手动检查立即更新单击
 */
class ManualUpdateClickListener implements View.OnClickListener {

    final ManualVersionCheckDialog dialog;
    /**
     * The version found by the check, kept here because ManualVersionCheckDialog stores no version
     * field; the permission callback downloads this one.
     */
    final VersionInfo versionInfo;

    ManualUpdateClickListener(ManualVersionCheckDialog versionCheckDialog, VersionInfo versionInfo) {
        this.dialog = versionCheckDialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View view) {
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(dialog.context, "网络未连接");
        } else {
            // 申请存储权限，授权通过后下载更新包，授权失败则提示用户
            PermissionHandlers.getStorageRequest().requestWithTip(
                dialog.context, new ManualStorageAccessCallback(this));
        }
    }
}
