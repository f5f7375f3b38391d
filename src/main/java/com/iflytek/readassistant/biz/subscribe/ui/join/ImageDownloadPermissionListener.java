/*
 * Starts the invitation image download once storage permission is granted. onGranted reads the
 * picture URL stored by SubscribeJoinContactHelper.init and passes a DownloadInfo to the shared
 * DownloadController; SubscribeJoinV2Activity then handles the status events and saves the file.
 * An empty URL or a denial only sends a message to the activity.
 */
package com.iflytek.readassistant.biz.subscribe.ui.join;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

class ImageDownloadPermissionListener implements PermissionRequest2.PermissionCallback {

    /**
     * Owning page, used here only to report messages through showError2.
     */
    final SubscribeJoinV2Activity activity;

    ImageDownloadPermissionListener(SubscribeJoinV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<PermissionState> permissions) {
        String url = SubscribeJoinContactHelper.getPicUrl();
        // An empty URL starts no download; the user is told the address is invalid instead.
        if (StringUtils2.isNotEmpty(url)) { //下载
            DownloadInfo downloadInfo = DownloadInfo.create()
                    .setUrl(url)
                    .setTitle("图片下载")
                    .setDeleteDb(true)
                    .setType(6);
            DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
        } else {
            this.activity.showError2("图片地址不合法");
        }
    }

    @Override
    public void onDenied(List<PermissionState> grantedList, List<PermissionState> deniedList) {
        activity.showError2("请开通相关权限");
    }

}
