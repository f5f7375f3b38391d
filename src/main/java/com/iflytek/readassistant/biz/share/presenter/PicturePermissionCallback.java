/*
 * Carries the picture share URL and channel across the storage permission request made by
 * PictureSharePresenter.shareByUrl. When permission is granted, it posts a SharePictureTask built
 * from this callback to the main handler. When permission is denied, it shows a message and
 * reports error -1 to the share listener, and no share happens.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

/**
 * 图片分享权限回调
 */
class PicturePermissionCallback implements PermissionRequest2.PermissionCallback {
    PicturePermissionCallback(PictureSharePresenter presenter, String url,
                              ShareChannel shareData) {
        this.presenter = presenter;
        this.url = url;
        this.shareData = shareData;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        TaskRunner.getMainHandler().post(new SharePictureTask(this));
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        presenter.showError2("未获取到存储访问权限");
        ShareListeners.notifyError(presenter.shareListener, shareData, "-1",
                "未获取到存储访问权限");
    }

    final PictureSharePresenter presenter;
    final String url;
    final ShareChannel shareData;
}
