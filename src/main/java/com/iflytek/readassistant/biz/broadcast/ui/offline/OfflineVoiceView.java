package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 离线朗读业务ui通用接口
 *
 */
public interface OfflineVoiceView extends ViewCallback {
    /**
     * The presenter calls these after setView. The list page answers each one by redrawing the
     * whole list.
     */
    void onSpeakerUpdated(SpeakerInfo speakerInfo);

    void onDownloadAdded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * The list page does not read sampleUrl or upgradeTime. It only redraws.
     */
    void onSpeakerAudioChanged(SpeakerInfo speakerInfo, String sampleUrl, String upgradeTime);

    void onSpeakerRemoved(SpeakerInfo speakerInfo);

    void onDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadProgress(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadPaused(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadFinished(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadFailed(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    void onDownloadCancelled(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
}
