/*
 * Callbacks for the states a download moves through, from pending to success, error, stop or
 * removal, each given its DownloadInfo; two more report that all downloads stopped or were
 * removed.
 */
package com.iflytek.ys.common.download.interfaces;

import com.iflytek.ys.common.download.model.DownloadInfo;

public interface IDownloadStateListener {

    void onDownloadPending(DownloadInfo info);

    void onDownloadStarted(DownloadInfo info);

    void onDownloadRunning(DownloadInfo info);

    void onDownloadSuccess(DownloadInfo info);

    void onDownloadError(DownloadInfo info, String errorCode, String errorInfo);

    void onDownloadStopped(DownloadInfo info);

    void onDownloadWaiting(DownloadInfo info);

    void onDownloadRemoved(DownloadInfo info);

    void onDownloadAllStopped();

    void onDownloadAllRemoved();
}
