/*
 * Listener for the stages of fetching, downloading and installing an offline speaker resource,
 * with one method for each DownloadStep value. Download-queue stages also receive the DownloadInfo
 * task. URL fetching, start, install success and error get only the speaker, and the error also
 * gets its code and description.
 */
package com.iflytek.readassistant.biz.broadcast.listener;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface DownloadCallback {
    void onFetchingUrl(SpeakerInfo speaker);

    void onWaiting(SpeakerInfo speaker, DownloadInfo download);

    void onError(SpeakerInfo speaker, String errCode, String errDescr);

    void onFetchSuccess(SpeakerInfo speaker);

    void onPending(SpeakerInfo speaker, DownloadInfo download);

    void onStartDownloading(SpeakerInfo speaker);

    void onStarted(SpeakerInfo speaker, DownloadInfo download);

    void onInstallSuccess(SpeakerInfo speaker);

    void onRemoved(SpeakerInfo speaker, DownloadInfo download);

    void onStopped(SpeakerInfo speaker, DownloadInfo download);

    void onRunning(SpeakerInfo speaker, DownloadInfo download);

    void onSuccess(SpeakerInfo speaker, DownloadInfo download);
}
