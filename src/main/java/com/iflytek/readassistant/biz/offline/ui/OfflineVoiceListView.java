/*
 * MVP view contract for the offline speaker list, with OfflineResContract as the presenter type
 * and Void as the data type. It adds per-speaker download-stage callbacks, an install-success
 * callback, loading indicators and a hook for offline resource events.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.presenter.OfflineResContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface OfflineVoiceListView extends MvpView<OfflineResContract, Void> {

    /**
     * Errors carry a code and a message instead of a DownloadInfo.
     */
    void showError(SpeakerInfo speakerInfo, String errorCode, String errorMessage);

    void showLoading(String progressText);

    void hideLoading();

    void showStartDownloading(SpeakerInfo speakerInfo);

    void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * Reported separately from showDownloadSucceeded, so a finished download and a finished
     * install are distinct events.
     */
    void showInstallSuccess(SpeakerInfo speakerInfo);

    void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void showDownloadSucceeded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void handleOfflineResEvent(OfflineResEvent event);
}
