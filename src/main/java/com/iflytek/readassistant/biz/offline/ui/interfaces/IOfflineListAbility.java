/*
 * Per-speaker lookups for an offline speaker list: the speaker's OfflineSpeakerState, and an
 * OfflineResDownloadInfo from queryDownloadingState.
 */
package com.iflytek.readassistant.biz.offline.ui.interfaces;

import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.entities.OfflineResDownloadInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface IOfflineListAbility {
    OfflineSpeakerState getSpeakerState(SpeakerInfo speakerInfo);

    OfflineResDownloadInfo queryDownloadingState(SpeakerInfo entity);
}
