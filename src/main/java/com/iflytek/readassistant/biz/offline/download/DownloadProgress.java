/*
 * Holds one progress snapshot built by InstallManager.queryDownloadState: the weighted fraction of
 * bytes done and the download task it was taken from.
 */
package com.iflytek.readassistant.biz.offline.download;

import com.iflytek.ys.common.download.model.DownloadInfo;

public class DownloadProgress {
	/**
	 * True when progress comes from the common resource, which fills only the first half of the
	 * range.
	 */
	private boolean common;
	private double progress;
	private DownloadInfo downloadTask;
	public boolean isCommon() {
		return common;
	}
	public void setCommon(boolean common) {
		this.common = common;
	}
	public double getProgress() {
		return progress;
	}
	public void setProgress(double progress) {
		this.progress = progress;
	}
	public DownloadInfo getDownloadTask() {
		return downloadTask;
	}
	public void setDownloadTask(DownloadInfo downloadTask) {
		this.downloadTask = downloadTask;
	}
}
