/*
 * Relays each speaker's engine install callbacks to OfflineResourceInstallManager, which posts
 * them as events. While a speaker is in the manager's waiting map, URL fetching, URL success,
 * start, waiting, pending and download-started callbacks are dropped, so they do not mix with the
 * common-resource progress already reported under that speaker. Running, stopped, removed,
 * download success, install success and error always pass through. The manager gives this one
 * instance to every speaker helper, so each callback names its speaker by argument.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.model.entities.OfflineResInstallState;
import com.iflytek.readassistant.biz.offline.model.listener.InstallProgressListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 发音人合成引擎安装进度监听
 * 
 */
class SpeakerResInstallListener implements InstallProgressListener {
	/**
	 * The only state held; the manager's waiting map is read again on each call.
	 */
	final OfflineResourceInstallManager manager;
	
	SpeakerResInstallListener(OfflineResourceInstallManager manager) {
		this.manager = manager;
	}

	/**
	 * Errors pass through whether or not the speaker is waiting.
	 */
	@Override
	public void onError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
		// 安装失败
		manager.handleSpeakerResError(speakerInfo, errorCode, errorDesc);
	}

	@Override
	public void onFetchingResUrl(SpeakerInfo speakerInfo) {
		// 正在请求URL
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		// Reached only for speakers absent from the waiting map, such as those installed while the
		// common resource was already ready.
		manager.handleSpeakerResFetchingUrl(speakerInfo);
	}

	@Override
	public void onFetchResUrlSuccess(SpeakerInfo speakerInfo) {
		// 获取URL成功
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		manager.handleSpeakerResUrlSuccess(speakerInfo);
	}

	@Override
	public void onStartDownloading(SpeakerInfo speakerInfo) {
		// 开始下载发音人合成引擎
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		manager.handleSpeakerResStartDownloading(speakerInfo);
	}

	@Override
	public void onDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		// 等待
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_WAITING);
	}

	@Override
	public void onDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		// pending
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_PENDING);
	}

	@Override
	public void onDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		// 下载开始
		if(manager.isSpeakerNeedWaitCommonRes(speakerInfo)) {
			// 正在等待公共资源安装，先不通知
			return;
		}
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_STARTED);
	}

	@Override
	public void onDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		// Running updates are never filtered, so a speaker that waited still gets engine progress,
		// and queryDownloadingState adds its 0.5 offset.
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_RUNNING);
	}

	@Override
	public void onDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_STOPPED);
	}

	@Override
	public void onDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_REMOVED);
	}

	@Override
	public void onDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
		manager.handleSpeakerResDownloadState(speakerInfo, downloadInfo, OfflineResInstallState.DOWNLOAD_SUCCESS);
	}

	/**
	 * Forwarded without checking the waiting map, and the speaker's entry there is left in place.
	 */
	@Override
	public void onInstallSuccess(SpeakerInfo speakerInfo) {
		// 安装成功
		manager.handleSpeakerResInstallSuccess(speakerInfo);
	}

}
