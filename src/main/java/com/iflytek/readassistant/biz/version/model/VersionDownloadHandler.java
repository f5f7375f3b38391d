/*
 * Downloads an update package through the shared DownloadController and installs it when its
 * download finishes. startDownload records the URL, and status events from the DOWNLOAD bus are
 * matched against it, so events for other downloads are ignored. Installation hands the file to
 * the system package installer through a file URI helper, after writing a splash-guide flag to
 * settings.
 */
package com.iflytek.readassistant.biz.version.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.UriOutPutUtil;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.entities.DownloadInfo;
import com.iflytek.ys.common.download.entities.DownloadStatus;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;

/**
 * 使用通用下载的，版本下载对象
 */
public class VersionDownloadHandler {

    private static final String TAG = "VersionDownloadHandler";

    /**
     * Used both to build the file URI and to start the installer activity.
     */
    private Context mContext;

    /**
     * 实际下载地址
     */
    private String mDownloadUrl;

    /**
     * Registers on the DOWNLOAD bus in the constructor, so status events for all downloads reach
     * onEventMainThread from then on.
     */
    public VersionDownloadHandler(Context context) {
        mContext = context;
        EventBusManager.register(this, EventModuleType.DOWNLOAD);
    }


    /**
     * 创建下载信息对象，开启下载
     * @param realDownloadUrl 下载地址
     */
    public void startDownload(String realDownloadUrl) {
        // The URL is remembered for event matching; a later call replaces it, and events for the
        // earlier URL are then ignored.
        mDownloadUrl = realDownloadUrl;
        DownloadInfo downloadInfo = DownloadInfo.newInstance().setUrl(mDownloadUrl).setTitle("版本更新").setType(1);
        DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
    }


    /**
     * Events are dropped when malformed, when no download has been started, or when the URL
     * differs from the one started here.
     */
    public void onEventMainThread(EventDownloadStatusChanged event) {
        DownloadStatus status = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        if(status == null || downloadInfo == null) {
            Logging.d(TAG, "onEventMainThread()| event not legal");
            return;
        }

        if(StringUtils.isEmpty(mDownloadUrl)) {
            Logging.d(TAG, "onEventMainThread()| download url is null");
            return;
        }

        if(!mDownloadUrl.equals(downloadInfo.getUrl())) {
            Logging.d(TAG, "onEventMainThread()| download event not for offline");
            return;
        }

        switch (status) {
            case success:{
                installNewVersion(downloadInfo.getFilePath());
                break;
            }

            case error:{

                // An error with code "907" is installed from its file path just like a success.
                // "901" and all other error codes do nothing, and statuses other than success and
                // error are not handled.
                if("907".equals(errorCode)){
                    installNewVersion(downloadInfo.getFilePath());
                } else if("901".equals(errorCode)) {

                }

                break;
            }
        }
    }

    /**
     * 安装apk
     *
     * @param path 安装包的绝对路径
     */
    private void installNewVersion(String path) {
        // An empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 安装开始前写入启动引导标记
            IflySetting.getInstance().setSetting("splash_guide.key","2");

            Uri uriOutPutFileUri = UriOutPutUtil.getUriForFile(mContext, new File
                    (path));
            intent.setDataAndType(uriOutPutFileUri,
                    "application/vnd.android.package-archive");
            // From Android N on, the installer reads the package through a content URI, which
            // needs a read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // A failure to start the installer is only logged; no event reports it.
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                Logging.e(TAG, "installApplication() error!", e);
            }
        }
    }

}
