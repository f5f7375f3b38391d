/*
 * Carries the custom share parameters across the storage permission request made by
 * CustomSharePresenter. When permission is granted, it posts an ImageDownloadRunnable to the main
 * handler, which reads these fields to download the cover at url. When permission is denied, it
 * shows the permission and download errors and shares the web page with the bundled app logo
 * instead.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

/**
 * 分享自定义业务逻辑需要的权限回调
 */
class CustomPermissionCallback implements PermissionRequest2.PermissionCallback {
    CustomPermissionCallback(CustomSharePresenter presenter, String url, ShareChannel shareData,
                             String title, String linkUrl, String summary) {
        this.presenter = presenter;
        // url is the cover image address, while linkUrl is the page being shared; title may
        // already include the link text appended for the channel.
        this.url = url;
        this.shareData = shareData;
        this.title = title;
        this.linkUrl = linkUrl;
        this.summary = summary;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        TaskRunner.getMainHandler().post(new ImageDownloadRunnable(this));
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        presenter.showError2("未获取到存储访问权限");
        // 使用默认图片分享
        presenter.showError2("图片下载失败");
        Bitmap defaultCover = BitmapFactory.decodeResource(presenter.context.getResources(),
                R.drawable.ra_ic_app_logo_for_share);
        presenter.model.shareWebPage(presenter.context, shareData,
                title, linkUrl, summary, defaultCover);
        // The decoded logo is needed only for the shareWebPage call, so it is recycled right after
        // it.
        defaultCover.recycle();
    }

    final CustomSharePresenter presenter;
    final String url;
    final ShareChannel shareData;
    final String title;
    final String linkUrl;
    final String summary;
}
