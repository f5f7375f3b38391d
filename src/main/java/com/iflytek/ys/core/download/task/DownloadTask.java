package com.iflytek.ys.core.download.task;

import android.content.Context;

import com.iflytek.ys.core.download.provider.ServiceContextProvider;
import com.iflytek.ys.core.http.factory.HttpRequestFactory;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpDownload;
import com.iflytek.ys.core.http.listener.OnHttpDownloadListener;

/**
 * Downloads one url into a file through an HttpDownload and reports to its callback. The task id
 * is the id of the download it was made for; the slot is the download type.
 */
public class DownloadTask implements OnHttpDownloadListener {

	private final long taskId;
	private final int slot;
	private final HttpDownload download;
	private DownloadCallback callback;

	public DownloadTask(long taskId, int type, final ServiceContextProvider provider) {
		this.taskId = taskId;
		this.slot = type;
		HttpContext httpContext = provider == null ? null : new HttpContext() {
			@Override
			public Context getContext() {
				return provider.getContext();
			}

			@Override
			public String getUserAgent() {
				return provider.getDeviceSummary();
			}
		};
		download = HttpRequestFactory.newDownloadRequestInstance(taskId, type, httpContext);
		download.setOnHttpDownloadListener(this);
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Starts the download: a partial file at filePath is resumed, otherwise the file is made in
	 * specifiedPath; cover replaces a file of the same name; eTag checks a resumed file.
	 */
	public void start(String url, String filePath, String specifiedPath, boolean cover, String eTag) {
		download.start(url, filePath, specifiedPath, cover, eTag);
	}

	/**
	 * Stops the download; no callback follows.
	 */
	public void cancel() {
		download.cancel();
	}

	public long getTaskId() {
		return taskId;
	}

	public int getSlot() {
		return slot;
	}

	@Override
	public void onStart(long contentLength, String contentType, String filePath, String eTag, HttpDownload download) {
		if (callback != null) {
			callback.onStart(contentLength, contentType, filePath, eTag, this);
		}
	}

	@Override
	public void onProgress(long bytesRead, int percent, HttpDownload download) {
		if (callback != null) {
			callback.onProgress(bytesRead, percent, this);
		}
	}

	@Override
	public void onFinish(String filePath, HttpDownload download) {
		if (callback != null) {
			callback.onFinish(filePath, this);
		}
	}

	@Override
	public void onError(String errorCode, String errorDetail, HttpDownload download) {
		if (callback != null) {
			callback.onError(errorCode, errorDetail, this);
		}
	}
}
