/*
 * Callback interface for install progress whose callbacks carry no speaker. It covers URL
 * fetching, download task states and install success or error.
 */
package com.iflytek.readassistant.biz.offline.model.listener;

import com.iflytek.ys.common.download.model.DownloadInfo;

public interface IOfflineCommonResInstallProgressListener {

    void onFetchingResUrl();
    void onFetchResUrlSuccess();
    void onStartDownloading();

    /**
     * These seven callbacks each receive the DownloadInfo of the task.
     */
    void onDownloadWaiting(DownloadInfo info);
    void onDownloadPending(DownloadInfo info);
    void onDownloadStarted(DownloadInfo info);
    void onDownloadRemoved(DownloadInfo info);
    void onDownloadStopped(DownloadInfo info);
    void onDownloadRunning(DownloadInfo info);
    void onDownloadSuccess(DownloadInfo info);

    void onInstallSuccess();
    /**
     * The error code and description are passed as strings.
     */
    void onError(String errCode, String errDesc);
}
