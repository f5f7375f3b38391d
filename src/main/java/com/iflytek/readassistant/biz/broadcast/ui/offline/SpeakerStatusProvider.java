/*
 * Maps a speaker to an OfflineState, which decides both how its row is drawn and what a click
 * does. A speaker whose offline resource is ready is using when its id equals the recent speaker's
 * id, and usable otherwise. For any other speaker, the presenter's download task decides the
 * state, and no task means idle.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;


import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.listener.StateQuery;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils2;

class SpeakerStatusProvider implements StateQuery {
    final OfflineVoiceListActivity activity;
    SpeakerStatusProvider(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public OfflineState getState(SpeakerInfo speaker) {
        if (OfflineVoiceHelper.isOfflineReady(speaker)) {
            SpeakerInfo recentSpeaker =  SpeakerManager.getInstance().getRecentSpeaker();
            if (StringUtils2.isEqual(speaker.getSpeakerId(), recentSpeaker.getSpeakerId())) {
                return OfflineState.using;
            } else {
                return OfflineState.usable;
            }
        }
        DownloadInfo downloadInfo = getDownloadTask(speaker);

        if (downloadInfo == null) {
            return OfflineState.idle;
        }

        // A pending, waiting or started task shows as waitDownload, while a running or succeeded
        // task shows as downloading, so a finished download keeps that state until isOfflineReady
        // turns true. Any other status falls back to idle, and a click on an idle row starts the
        // download again.
        switch (downloadInfo.getStatus()) {
            case pending:
            case waiting:
            case started: {
                return OfflineState.waitDownload;
            }
            case success:
            case running: {
                return OfflineState.downloading;
            }
            default:
                return OfflineState.idle;
        } // switch
    } // getState

    @Override
    public DownloadInfo getDownloadTask(SpeakerInfo speaker) {
        return activity.presenter.getDownloadTask(speaker);
    } // getDownloadTask

}
