/*
 * An event carrying one download's info, its new status and an optional error code. The status
 * defaults to DownloadStatus.unknown, and the error code stays null until setErrorCode is called.
 * Every field can be replaced later through its setter.
 */
package com.iflytek.readassistant.dependency.download.event;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;

/**
 * 下载状态改变通知事件
 * 
 */

public class EventDownloadStatusChanged extends EventDownloadBase {

	/**
	 * 错误码
	 */
	private String mErrorCode;

	/**
	 * 下载信息
	 */
	private DownloadInfo mDownloadInfo;

	/**
	 * 下载状态
	 */
	private DownloadStatus mStatus = DownloadStatus.unknown;

	/**
	 * Sets the status before the info. Passing a null status replaces the unknown default with
	 * null.
	 */
	public EventDownloadStatusChanged(DownloadInfo mDownloadInfo, DownloadStatus status) {
		setStatus(status);
		setDownloadInfo(mDownloadInfo);
	}

	public DownloadInfo getDownloadInfo() {
		return mDownloadInfo;
	}

	public void setDownloadInfo(DownloadInfo mDownloadInfo) {
		this.mDownloadInfo = mDownloadInfo;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(String mErrorCode) {
		this.mErrorCode = mErrorCode;
	}

	public DownloadStatus getStatus() {
		return mStatus;
	}

	public void setStatus(DownloadStatus mStatus) {
		this.mStatus = mStatus;
	}

	@Override
	public String toString() {

		return "EventDownloadStatusChanged{" + "mErrorCode=" + mErrorCode + ", mDownloadInfo=" + mDownloadInfo
				+ ", mStatus=" + mStatus + "}";
	}
}
