package com.iflytek.readassistant.biz.broadcast.interfaces;

import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineSpeakerState;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entities.DownloadInfo;

/**
 * 离线装载的能力
 * <p>
 * Access to a speaker's offline load status.
 *
 */
public interface IOfflineListAbility {

    /**
     * get a speaker's load status
     * <p>
     * 获取发音人状态
     *
     */
    OfflineSpeakerState getSpeakerState(SpeakerInfo speaker);

    /**
     * query the downloading state of a speaker
     * <p>
     * 获取发音人的下载信息
     *
     */
    DownloadInfo queryDownloadingState(SpeakerInfo speaker);
}
