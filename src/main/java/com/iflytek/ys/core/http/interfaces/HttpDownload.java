package com.iflytek.ys.core.http.interfaces;

import com.iflytek.ys.core.http.listener.OnHttpDownloadListener;

/**
 * Downloads one url into a file, resuming a partial file when one is given.
 */
public interface HttpDownload {

	void start(String url, String currentFilePath, String filePath, boolean cover, String eTag);

	void setOnHttpDownloadListener(OnHttpDownloadListener listener);

	long getId();

	int getType();

	void cancel();
}
