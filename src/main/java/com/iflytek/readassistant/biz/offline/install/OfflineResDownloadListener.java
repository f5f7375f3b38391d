/*
 * Turns per-speaker install and download callbacks into posts on InstallManager. The early-stage
 * notifications are skipped whenever the manager reports the speaker as pending: fetching the URL,
 * fetch success, start of download, waiting, pending and started. Errors, stopped, removed,
 * running, download success and install success are forwarded regardless. Each download-status
 * callback maps to one DownloadState value, which is passed along with the DownloadInfo.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.offline.install.event.DownloadState;
import com.iflytek.readassistant.biz.offline.install.listener.OfflineResListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 离线资源下载监听器
 */
class OfflineResDownloadListener implements OfflineResListener {

    /**
     * Receives every forwarded event; this class keeps no other state.
     */
    private final InstallManager facade;

    OfflineResDownloadListener(InstallManager facade) {
        this.facade = facade;
    }

    @Override
    public void notifyError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        // Errors skip the pending check and pass their code and description through unchanged.
        facade.postError(speakerInfo, errorCode, errorDesc);
    }

    @Override
    public void notifyFetchingUrl(SpeakerInfo speakerInfo) {
        // A pending speaker gets no fetching-URL post; the same guard repeats in the next five
        // callbacks.
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postFetchingUrl(speakerInfo);
    }

    @Override
    public void notifyFetchSuccess(SpeakerInfo speakerInfo) {
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postFetchSuccess(speakerInfo);
    }

    @Override
    public void notifyStartDownloading(SpeakerInfo speakerInfo) {
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postStartDownloading(speakerInfo);
    }

    @Override
    public void notifyDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_WAITING);
    }

    @Override
    public void notifyDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_PENDING);
    }

    @Override
    public void notifyDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (facade.hasPending(speakerInfo)) {
            return;
        }
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_STARTED);
    }

    @Override
    public void notifyDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        // From here down there is no pending guard: stopped, removed, running and success reach
        // the manager even for a pending speaker.
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_STOPPED);
    }

    @Override
    public void notifyDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_REMOVED);
    }

    @Override
    public void notifyDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_RUNNING);
    }

    @Override
    public void notifyDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        facade.postDownloadStatus(speakerInfo, downloadInfo, DownloadState.DOWNLOAD_SUCCESS);
    }

    @Override
    public void notifyInstallSuccess(SpeakerInfo speakerInfo) {
        // Reached after a successful unzip through InstallResultCallback; this call is not guarded
        // either.
        facade.postInstallSuccess(speakerInfo);
    }
}
