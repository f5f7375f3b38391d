/*
 * Each callback passes the HttpDownload that raised it, so getId and getType tell downloads apart;
 * onStart carries the response length, content type, file path and ETag.
 */
package com.iflytek.ys.core.http.listener;

import com.iflytek.ys.core.http.interfaces.HttpDownload;

/**
 * Progress and outcome of an HttpDownload.
 */
public interface OnHttpDownloadListener {

	void onStart(long contentLength, String contentType, String filePath, String eTag, HttpDownload download);

	void onProgress(long bytesRead, int percent, HttpDownload download);

	void onFinish(String filePath, HttpDownload download);

	void onError(String errorCode, String errorDetail, HttpDownload download);
}
