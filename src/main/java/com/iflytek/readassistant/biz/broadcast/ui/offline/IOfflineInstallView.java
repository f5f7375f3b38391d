package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entities.DownloadInfo;

/**
 * 离线语音下载回调接口。
 *
 */
public interface IOfflineInstallView extends IBasePresenterView {

	/**
	 * 显示发音人资源安装、刷新提示。
	 * 
	 * @param speakerInfo
	 */
	void refreshUI(SpeakerInfo speakerInfo);
	
	/**
	 * 更新下载大小信息
	 * @param speakerInfo
	 * @param downloadInfo
	 */
	void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
	
	/**
	 * 更新下载进度条
	 * @param speakerInfo
	 * @param downloadInfo
	 */
	void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
	
	/**
	 * 更新等待状态
	 * @param speakerInfo
	 * @param downloadInfo
	 */
	void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
	/**
	 * 下载暂停通知
	 * @param speakerInfo
	 * @param downloadInfo
	 */
	void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

	/**
	 * 下载失败通知
	 * @param speakerInfo
	 */
	void showError(SpeakerInfo speakerInfo, String errorCode, String errorMessage);
	
	/**
	 * 等待下载状态
	 * @param speakerInfo
	 */
	void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
	/**
	 * 下载删除通知
	 * @param speakerInfo
	 * @param downloadInfo
	 */
	void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

	/**
	 * Called when the download completes. It receives the same SpeakerInfo and DownloadInfo pair
	 * as the progress callbacks, unlike showError, which gets error code and message strings
	 * instead.
	 */
	void showDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

	/**
	 * 显示开始下载。
	 * @param speakerInfo
	 */
	void showStartDownload(SpeakerInfo speakerInfo);
}
