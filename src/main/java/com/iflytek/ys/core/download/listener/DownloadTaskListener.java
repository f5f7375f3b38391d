package com.iflytek.ys.core.download.listener;

import com.iflytek.ys.core.download.task.DownloadTask;

/**
 * Progress and outcome of a DownloadTask: onStart when the response headers arrive, onFinish with
 * the first body bytes, then onSuccess with the whole body or onError2.
 */
public interface DownloadTaskListener {

	void onError2(String error, String info, DownloadTask task);

	void onStart(DownloadTask task);

	void onFinish(DownloadTask task);

	void onSuccess(byte[] data, DownloadTask task);
}
