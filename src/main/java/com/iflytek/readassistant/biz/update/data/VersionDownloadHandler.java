/*
 * Starts an APK download through DownloadController and watches download-status events from the
 * DOWNLOAD event bus. When the download finishes, it launches the system package installer on the
 * downloaded file. Only the last URL passed to startDownload is tracked. Events for other URLs, or
 * arriving before any download was started, are ignored.
 */
package com.iflytek.readassistant.biz.update.data;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.FileUriUtil;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;

/**
 * 版本下载状态处理
 */

public class VersionDownloadHandler {

	private static final String TAG = "VersionDownloadHandler";

	private Context context;
	/**
	 * A later startDownload replaces this URL, after which events from the earlier download no
	 * longer match.
	 */
	private String downloadUrl;

	public VersionDownloadHandler(Context context) {
		this.context = context;
		EventBusManager.register(this, EventBusType.DOWNLOAD);
	}


	public void startDownload(String url) {
		downloadUrl = url;
		DownloadInfo downloadInfo = DownloadInfo.create().setUrl(downloadUrl).setTitle("版本更新")
				.setType(1);
		DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
	}

	/**
	 * 下载状态变化事件回调
	 */
	public void onEventMainThread(EventDownloadStatusChanged event) {
		DownloadStatus status = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();

		if (status == null || downloadInfo == null) {
			SdkLog.debug(TAG, "onEventMainThread()| event not legal");
			return;
		}

		if (StringUtils2.isEmpty((CharSequence) downloadUrl)) {
			SdkLog.debug(TAG, "onEventMainThread()| download url is null");
			return;
		}
		// The DOWNLOAD bus carries events for every download, so anything not for the tracked URL
		// is dropped here.
		if (!downloadUrl.equals(downloadInfo.getUrl())) {
			SdkLog.debug(TAG, "onEventMainThread()| download event not for offline");
			return;
		}

		switch (status) {
		case success:
			installApk(downloadInfo.getFilePath());
			break;

		case error:
            // An error event with code "907" still installs the file path it carries; no other
            // error code starts an install.
            if ("907".equals(errorCode)) {
                installApk(downloadInfo.getFilePath());
            } else if ("901".equals(errorCode)) {

            }
			break;

		default:
				break;
		}
	}

	/**
	 * 安装下载文件
	 */
    private void installApk(String fileSavePath) {
		if (TextUtils.isEmpty(fileSavePath)) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the stored context may not be an Activity, and starting an activity from
		// a non-Activity context requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		FlySettings.getSettings().putString("splash_guide.key", "2");
		// The file is exposed through FileUriUtil and typed as an Android package archive, so the
		// package installer picks it up.
		intent.setDataAndType(FileUriUtil.getFileUri(context, new File(fileSavePath)),
                "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
		// A missing installer activity or another launch failure is logged instead of propagating.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "installApplication() error!", e);
		}
	}
}
