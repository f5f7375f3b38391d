package com.iflytek.ys.common.download.listener;

import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * Callbacks for each download state. onAllStopped and onAllRemoved carry no DownloadInfo, and
 * onPathChanged also receives the old and new paths.
 */
public interface DownloadListener {
	void onWaiting(DownloadInfo downloadinfo);

	void onPathChanged(DownloadInfo downloadinfo, String oldPath, String newPath);

	void onAllStopped();

	void onPending(DownloadInfo downloadinfo);

	void onAllRemoved();

	void onStarted(DownloadInfo downloadinfo);

	void onRunning(DownloadInfo downloadinfo);

	void onStopped(DownloadInfo downloadinfo);

	void onFinished(DownloadInfo downloadinfo);

	void onError(DownloadInfo downloadinfo);
}
