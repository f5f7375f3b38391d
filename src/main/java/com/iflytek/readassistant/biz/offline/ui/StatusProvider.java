/*
 * Maps a speaker to the OfflineState that drives its row's button and SpeakerClickHandler's
 * choice. A downloaded speaker is using when its id matches the recent speaker, and usable
 * otherwise. An undownloaded speaker's state comes from the presenter's download progress. With no
 * progress or no task it is idle. Started, pending and waiting map to waitDownload, running and
 * success map to downloading, and every other status maps to idle.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils2;

class StatusProvider implements SpeakerStateProvider {
    final OfflineVoiceListActivity activity;

    StatusProvider(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public OfflineState getSpeakerState(SpeakerInfo speakerInfo) {
        OfflineState status;
        //如果发音人已经下载，显示正在使用或者使用按钮
        if (OfflineDownloadHelper.isDownloaded(speakerInfo)) {
            SpeakerInfo  recentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
            // Compares speaker ids, not objects, and requires getRecentSpeaker to return a
            // non-null speaker here.
            if(StringUtils2.isEqual(speakerInfo.getSpeakerId(), recentSpeaker.getSpeakerId())){
                return OfflineState.using;
            }
            // 已经下载了，且未使用，显示使用
            return OfflineState.usable;
        }

        //获取发音人下载状态
        DownloadProgress downloadProgressInfo = getDownloadTask(speakerInfo);
        if(downloadProgressInfo == null){
            return OfflineState.idle;
        }

        DownloadInfo downloadInfo = downloadProgressInfo.getDownloadTask();
        if(downloadInfo == null){
            return OfflineState.idle;
        }else {
            //未下载
            switch (downloadInfo.getStatus()) {
                case started:
                case pending:
                case waiting:
                    status = OfflineState.waitDownload;
                    break;
                case running:
                // A download that finished but whose speaker is not yet installed still shows as
                // downloading, because isDownloaded was false above.
                case success:
                    status = OfflineState.downloading;
                    break;
                default:
                    //显示下载
                    status = OfflineState.idle;
                    break;
            }
        }
        return status;
    }


    @Override
    public DownloadProgress getDownloadTask(SpeakerInfo speakerInfo) {
        // Delegates to the activity's presenter, so this works only after onCreate has assigned
        // it.
        return activity.presenter.queryDownloadingState(speakerInfo);
    }
}
