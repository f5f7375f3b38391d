/*
 * Callbacks that track one download-and-install task: URL fetching, the download stages (each
 * carrying the task's DownloadInfo), install start and success, and errors given as a code and
 * description.
 */
package com.iflytek.readassistant.biz.offline.install.listener;

import com.iflytek.ys.common.download.model.DownloadInfo;

public interface DownloadTaskListener {

    void onFetchUrlStarted();

    void onFetchUrlSucceeded();

    void onDownloadWaiting(DownloadInfo taskInfo);

    void onDownloadPending(DownloadInfo taskInfo);

    void onDownloadStarted(DownloadInfo taskInfo);

    void onDownloadStopped(DownloadInfo taskInfo);

    void onDownloadRunning(DownloadInfo taskInfo);

    void onDownloadSucceeded(DownloadInfo taskInfo);

    void onDownloadRemoved(DownloadInfo taskInfo);

    void onInstallSucceeded();

    void onError(String errorCode, String errorDesc);

    void onInstallStarted();
}
