/*
 * Speaker-specific form of the install progress callbacks. Every method first takes the
 * SpeakerInfo, so a single listener can tell which speaker each call concerns.
 */
package com.iflytek.readassistant.biz.offline.model.listener;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface InstallProgressListener {

    void onFetchingResUrl(SpeakerInfo speakerInfo);

    void onFetchResUrlSuccess(SpeakerInfo speakerInfo);

    void onStartDownloading(SpeakerInfo speakerInfo);

    /**
     * The seven download callbacks also pass the task's DownloadInfo, matching the data that
     * EventOfflineResInstallDownload carries.
     */
    void onDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadPending(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo info);

    void onDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo info);

    void onInstallSuccess(SpeakerInfo speakerInfo);

    /**
     * The code and description arrive as strings, the same pair that EventOfflineResInstallError
     * stores through setError.
     */
    void onError(SpeakerInfo speakerInfo, String errCode, String errDesc);
}
