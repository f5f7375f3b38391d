/*
 * Derives an offline speaker's display state. A downloaded speaker is using if it equals the
 * recent speaker and usable otherwise. For any other speaker, the dialog's presenter is asked for
 * download progress; a missing progress, a missing task or an unlisted status all mean idle.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 发音人的的状态
 */
class SpeakerStateProvider implements com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider {
    final SpeakerDialog dialog;

    SpeakerStateProvider(SpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public OfflineState getSpeakerState(SpeakerInfo speakerInfo) {
        // 如果下载了直接 使用
        if (OfflineDownloadHelper.isDownloaded(speakerInfo)) {
            // 如果是当前发音人，则正在使用
            if (speakerInfo.equals(SpeakerManager.getInstance().getRecentSpeaker())) {
                return OfflineState.using;
            }
            return OfflineState.usable;
        }
        DownloadProgress progress = getDownloadTask(speakerInfo);
        if (progress == null) {
            return OfflineState.idle;
        }

        DownloadInfo downloadInfo = progress.getDownloadTask();
        if (downloadInfo == null) {
            return OfflineState.idle;
        }
        // waiting, pending and started count as queued, while running and success count as
        // downloading, so only isDownloaded leads to usable or using. Example: a running task
        // reads as downloading.
        switch (downloadInfo.getStatus()) {
            case waiting:
            case pending:
            case started:
                return OfflineState.waitDownload;
            case running:
            case success:
                return OfflineState.downloading;
            default:
                return OfflineState.idle;
        }
    }

    @Override
    public DownloadProgress getDownloadTask(SpeakerInfo speakerInfo) {
        // Without a presenter, which exists only for an offline row, this returns null, and every
        // speaker that is not downloaded reads as idle.
        return dialog.offlineManager == null ? null : dialog.offlineManager.queryDownloadingState(
                speakerInfo);
    }
}
