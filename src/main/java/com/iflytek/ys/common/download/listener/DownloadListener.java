package com.iflytek.ys.common.download.listener;

import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * Callbacks for each download state. onAllRemoved and onAllStopped carry no DownloadInfo, and
 * onError also receives the error code and message.
 */
public interface DownloadListener {
	void onWaiting(DownloadInfo downloadinfo);

	void onError(DownloadInfo downloadinfo, String errorCode, String errorMsg);

	void onAllRemoved();

	void onPending(DownloadInfo downloadinfo);

	void onAllStopped();

	void onStarted(DownloadInfo downloadinfo);

	void onRunning(DownloadInfo downloadinfo);

	void onStopped(DownloadInfo downloadinfo);

	void onRemoved(DownloadInfo downloadinfo);

	void onFinished(DownloadInfo downloadinfo);
}
