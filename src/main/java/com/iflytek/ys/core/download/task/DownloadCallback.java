/*
 * DownloadTask forwards its HttpDownload's start, progress, finish and error events here, passing
 * itself as the last argument.
 */
package com.iflytek.ys.core.download.task;

/**
 * Progress and outcome of a DownloadTask.
 */
public interface DownloadCallback {

	void onStart(long totalBytes, String mimeType, String fileName, String eTag, DownloadTask task);

	void onProgress(long currentBytes, int percent, DownloadTask task);

	void onFinish(String filePath, DownloadTask task);

	void onError(String errorCode, String errorMessage, DownloadTask task);
}
