/*
 * Adapts CommonResHelper's listener callbacks to InstallManager, so each stage of the
 * common-resource fetch, download and install is posted as an OFFLINE_RES event to every speaker
 * in the manager's queue. Each download callback maps to one DownloadState value.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.offline.install.event.DownloadState;
import com.iflytek.readassistant.biz.offline.install.listener.DownloadTaskListener;
import com.iflytek.ys.common.download.model.DownloadInfo;

class SpeakerInstallListener implements DownloadTaskListener {
	final InstallManager manager;

	SpeakerInstallListener(InstallManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFetchUrlStarted() {
		manager.fetchSpeakerUrls();
	}

	@Override
	public void onFetchUrlSucceeded() {
		// Fires before the reply status is checked, so a failing reply still shows FETCH_SUCCESS
		// before the error.
		manager.notifyFetchSuccess();
	}

	@Override
	public void onInstallStarted() {
		manager.notifyDownloading();
	}

	@Override
	public void onDownloadWaiting(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_WAITING);
	}

	@Override
	public void onDownloadPending(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_PENDING);
	}

	@Override
	public void onDownloadStarted(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_STARTED);
	}

	@Override
	public void onDownloadRunning(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_RUNNING);
	}

	@Override
	public void onDownloadStopped(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_STOPPED);
	}

	@Override
	public void onDownloadRemoved(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_REMOVED);
	}

	@Override
	public void onDownloadSucceeded(DownloadInfo downloadInfo) {
		manager.notifyDownloadStatus(downloadInfo,
				DownloadState.DOWNLOAD_SUCCESS);
	}

	@Override
	public void onInstallSucceeded() {
		// Success of the common resource starts each queued speaker's own package install; the
		// queue is not emptied.
		manager.installAll();
	}

	@Override
	public void onError(String errorCode, String errorString) {
		// The error goes to every queued speaker and the queue is emptied, so each speaker must be
		// requested again after a failed common install.
		manager.notifyError(errorCode, errorString);
	}
}
