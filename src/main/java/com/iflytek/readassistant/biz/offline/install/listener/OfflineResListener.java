/*
 * Notifications about offline resource progress, each naming the speaker it concerns. There is one
 * method per DownloadState value. The download-stage methods also carry the task's DownloadInfo.
 * The URL fetch, start, install success and error methods carry only the speaker, and the error
 * method adds a code and description.
 */
package com.iflytek.readassistant.biz.offline.install.listener;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface OfflineResListener {

    void notifyDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void notifyInstallSuccess(SpeakerInfo speakerInfo);

    void notifyFetchingUrl(SpeakerInfo speakerInfo);

    void notifyFetchSuccess(SpeakerInfo speakerInfo);

    void notifyStartDownloading(SpeakerInfo speakerInfo);

    void notifyError(SpeakerInfo speakerInfo, String errorCode, String errorDesc);

}
