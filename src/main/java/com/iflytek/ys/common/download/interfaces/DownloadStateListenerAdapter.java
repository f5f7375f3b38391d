/*
 * Gives an empty body to every callback of the download state listener, so a subclass overrides
 * only the events it needs and the rest do nothing.
 */
package com.iflytek.ys.common.download.interfaces;

import com.iflytek.ys.common.download.model.DownloadInfo;

public class DownloadStateListenerAdapter implements IDownloadStateListener {

    @Override
    public void onDownloadPending(DownloadInfo info) {
    }

    @Override
    public void onDownloadStarted(DownloadInfo info) {

    }

    @Override
    public void onDownloadRunning(DownloadInfo info) {

    }

    @Override
    public void onDownloadSuccess(DownloadInfo info) {

    }

    /**
     * Does nothing here; an override receives the error code and message text together with the
     * download info.
     */
    @Override
    public void onDownloadError(DownloadInfo info, String errorCode, String errorInfo) {

    }

    @Override
    public void onDownloadStopped(DownloadInfo info) {

    }

    @Override
    public void onDownloadWaiting(DownloadInfo info) {

    }

    @Override
    public void onDownloadRemoved(DownloadInfo info) {

    }

    @Override
    public void onDownloadAllStopped() {

    }

    @Override
    public void onDownloadAllRemoved() {

    }
}
