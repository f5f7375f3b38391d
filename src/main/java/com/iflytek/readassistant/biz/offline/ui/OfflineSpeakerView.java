/*
 * View callbacks through which a download flow reports each stage of one speaker's offline
 * resource download. Every callback names the speaker, and stages that come from the download
 * manager also pass its DownloadInfo.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface OfflineSpeakerView extends ViewCallback {

    /**
     * 正在准备下载
     * @param speakerInfo 发音人
     */
    void showPreparing(SpeakerInfo speakerInfo);

    void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showStartDownloading(SpeakerInfo speakerInfo);

    void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadSucceeded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * Errors carry a code and a message instead of a DownloadInfo, so they can be reported for
     * failures outside the download manager.
     */
    void showError(SpeakerInfo speakerInfo, String errorCode, String errorMessage);

    void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

}
