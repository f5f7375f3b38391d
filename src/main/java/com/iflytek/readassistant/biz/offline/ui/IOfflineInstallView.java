/*
 * Callbacks a view implements to show the state of one offline speaker's resource download. There
 * is one method per download state, each given the speaker and its DownloadInfo. There are also a
 * prompt to start a download, an error report with code and description, and a refresh for that
 * speaker.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface IOfflineInstallView extends IBasePresenterView {
    void showDownloadStarted(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadWaiting(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadRunning(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadSuccess(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadStopped(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadPending(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadRemoved(SpeakerInfo info, DownloadInfo downloadInfo);

    void showStartDownload(SpeakerInfo info);

    void showError(SpeakerInfo entity, String errorCode, String errorDesc);

    void refreshUI(SpeakerInfo info);
}
