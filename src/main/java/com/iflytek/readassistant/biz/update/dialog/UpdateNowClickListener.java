/*
 * Handles the automatic prompt's upgrade button: it records an operation event for every click,
 * then either warns that the network is down or requests storage permission.
 */
package com.iflytek.readassistant.biz.update.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 立即升级单击事件监听
 */
class UpdateNowClickListener implements View.OnClickListener {

    final AutoVersionCheckDialog dialog;

    UpdateNowClickListener(AutoVersionCheckDialog versionCheckDialog) {
        this.dialog = versionCheckDialog;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT25001");
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(dialog.context, "网络未连接");
        } else {
            // 申请存储权限，授权通过后下载更新包，授权失败则提示用户
            PermissionHandlers.getStorageRequest().requestWithTip(
                    dialog.context, new StorageAccessCallback(this));
            // The dialog is closed as soon as the request is made, so StorageAccessCallback alone
            // handles the result; without a network the dialog stays open.
            dialog.dismiss();
        }
    }
}
