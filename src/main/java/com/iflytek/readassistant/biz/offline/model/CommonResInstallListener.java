/*
 * Forwards every progress callback of the shared common-resource install to the
 * OfflineResourceInstallManager it was built with, and that manager reports each one for every
 * speaker waiting on that resource. The seven download callbacks share one manager method and
 * differ only in the OfflineResInstallState they pass. URL fetching, URL success, download start,
 * install success and error each have their own handler. The manager reference is the only state,
 * so one instance per manager is enough.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.model.entities.OfflineResInstallState;
import com.iflytek.readassistant.biz.offline.model.listener.IOfflineCommonResInstallProgressListener;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 客户端公共资源安装进度监听
 * 
 */
class CommonResInstallListener implements IOfflineCommonResInstallProgressListener {
	/**
	 * Back-reference set once in the constructor; every callback delegates to it, so it must be
	 * non-null.
	 */
	final OfflineResourceInstallManager manager;
	
	CommonResInstallListener(OfflineResourceInstallManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFetchingResUrl() {
		// 公共资源正在请求URL
		manager.handleCommonResFetchingUrl();
	}

	@Override
	public void onFetchResUrlSuccess() {
		// 公共资源获取URL成功
		manager.handleCommonResUrlSuccess();
	}

	@Override
	public void onStartDownloading() {
		// 公共资源开始下载
		manager.handleCommonResStartDownloading();
	}

	@Override
	public void onDownloadWaiting(DownloadInfo downloadInfo) {
		// 公共资源下载等待
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_WAITING);
	}

	@Override
	public void onDownloadPending(DownloadInfo downloadInfo) {
		// 公共资源下载pending
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_PENDING);
	}

	@Override
	public void onDownloadStarted(DownloadInfo downloadInfo) {
		// 公共资源下载开始
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_STARTED);
	}

	@Override
	public void onDownloadRunning(DownloadInfo downloadInfo) {
		// 公共资源下载进度改变
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_RUNNING);
	}

	@Override
	public void onDownloadStopped(DownloadInfo downloadInfo) {
		// 公共资源下载停止
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_STOPPED);
	}

	@Override
	public void onDownloadRemoved(DownloadInfo downloadInfo) {
		// 公共资源下载移除
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_REMOVED);
	}

	@Override
	public void onDownloadSuccess(DownloadInfo downloadInfo) {
		// 公共资源下载完成
		manager.handleCommonResDownloadState(downloadInfo, OfflineResInstallState.DOWNLOAD_SUCCESS);
	}

	/**
	 * The success callback carries no speaker; the manager uses it to start the engine install for
	 * each speaker in its waiting map.
	 */
	@Override
	public void onInstallSuccess() {
		// 公共资源安装成功
		manager.handleCommonResInstallSuccess();
	}

	/**
	 * After reporting the error to each waiting speaker, the manager clears its waiting map, so
	 * later engine callbacks for those speakers are no longer held back.
	 */
	@Override
	public void onError(String errorCode, String errorDesc) {
		// 公共资源下载安装出错
		manager.handleCommonResError(errorCode, errorDesc);
	}

}
