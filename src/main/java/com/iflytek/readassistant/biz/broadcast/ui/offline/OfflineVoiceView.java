/*
 * Callbacks through which a presenter reports each stage of a speaker resource's download and
 * install to the screen. The download stages pass the DownloadInfo of the speaker's task, the
 * install error passes an error code and a description, and the install success passes only the
 * speaker.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 离线朗读业务ui通用接口
 *
 */
public interface OfflineVoiceView extends ViewCallback {
    void onStartDownloading(SpeakerInfo speakerInfo);

    void onDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onInstallError(SpeakerInfo speakerInfo, String errorCode, String errorDesc);

    void onInstallSuccess(SpeakerInfo speakerInfo);

    void onDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
}
