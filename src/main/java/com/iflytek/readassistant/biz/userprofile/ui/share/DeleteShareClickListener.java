/*
 * Guards the delete button of the share manage page. With nothing selected, or with no network, it
 * shows a message and stops; otherwise it opens a non-cancelable confirm sheet whose
 * DeleteConfirmCallback carries out the deletion.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;

class DeleteShareClickListener implements View.OnClickListener {
    final UserShareManageActivity manageActivity;

    DeleteShareClickListener(UserShareManageActivity manageActivity) {
        this.manageActivity = manageActivity;
    }

    @Override
    public void onClick(View v) {
        // Checked before the network, so an empty selection is reported first even when offline.
        if (manageActivity.getSelectedCards().isEmpty()) {
            manageActivity.showError2("请选择至少一篇文档");
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            manageActivity.showError2("网络未连接");
            return;
        }
        ActionSheetBuilder.create().setTitle("删除后，分享的文章会进行下线，确定要删除吗？").setConfirmText("删除")
                .setCancelable(false).setCallback(new DeleteConfirmCallback(this))
                .show(manageActivity);
    }
}
