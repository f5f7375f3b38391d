/*
 * Receives the storage permission outcome for one share channel. On grant it posts a
 * PostPermissionTask to the main handler, which calls shareToPlatform again with the same channel.
 * On denial it only shows a message, and the share is not retried.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

class PermissionCallback implements PermissionRequest2.PermissionCallback {
    final ShareBasePresenter presenter;
    final ShareChannel shareItem;

    PermissionCallback(ShareBasePresenter presenter, ShareChannel shareItem) {
        this.presenter = presenter;
        this.shareItem = shareItem;
    }

    @Override
    public void onGranted(List<PermissionState> permissionStates) {
        // 在主线程中继续分享
        TaskRunner.getMainHandler().post(new PostPermissionTask(this));
    }

    @Override
    public void onDenied(List<PermissionState> permissionStates, List<PermissionState> deniedPermissionStates) {
        // The listener is not told about the denial; only the user sees the message.
        presenter.showMessage("未获取到存储访问权限");
    }
}
