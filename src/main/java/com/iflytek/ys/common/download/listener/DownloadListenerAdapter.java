/*
 * No-op implementation of every DownloadListener callback, so a listener can extend it and
 * override only the states it cares about.
 */
package com.iflytek.ys.common.download.listener;

import com.iflytek.ys.common.download.model.DownloadInfo;

public class DownloadListenerAdapter implements DownloadListener {
	@Override
	public void onWaiting(DownloadInfo downloadinfo) {
	}
	
	@Override
	public void onAllStopped() {	
	}

	/**
	 * Also empty, so errors are dropped unless a subclass overrides this.
	 */
	@Override
	public void onError(DownloadInfo downloadinfo, String errorCode, String errorMsg) {
	}

	@Override
	public void onAllRemoved() {
	}

	@Override
	public void onPending(DownloadInfo downloadinfo) {
	}

	@Override
	public void onStarted(DownloadInfo downloadinfo) {
	}

	@Override
	public void onRunning(DownloadInfo downloadinfo) {
	}

	@Override
	public void onStopped(DownloadInfo downloadinfo) {
	}

	@Override
	public void onRemoved(DownloadInfo downloadinfo) {
	}

	@Override
	public void onFinished(DownloadInfo downloadinfo) {
	}

}
