/*
 * Declares the same per-speaker download-state callbacks as the install view, but binds through
 * IPresenterView to an IOfflineResourcePresenter with a Void type argument, and adds hideLoading.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.presenter.IOfflineResourcePresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface IOfflineResourceView extends IPresenterView<IOfflineResourcePresenter, Void> {
    void showDownloadStarted(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadWaiting(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadRunning(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadSuccess(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadStopped(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadPending(SpeakerInfo info, DownloadInfo downloadInfo);

    void showDownloadRemoved(SpeakerInfo info, DownloadInfo downloadInfo);

    void showError(SpeakerInfo entity, String errorCode, String errorDesc);

    void showStartDownload(SpeakerInfo speakerInfo);

    void refreshUI(SpeakerInfo info);

    /**
     * The only member here that takes no SpeakerInfo, so an implementation cannot tie it to a
     * single speaker.
     */
    void hideLoading();

}
