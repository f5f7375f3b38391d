/*
 * Lets a view ask which offline state a given speaker is in and, while it downloads, how far its
 * download has progressed.
 */
package com.iflytek.readassistant.biz.offline.ui.state;

import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface SpeakerStateProvider {
    /**指定发音人的离线状态
     */
    OfflineState getSpeakerState(SpeakerInfo speaker);

    /**获取指定发音人的离线进度
     */
    DownloadProgress getDownloadTask(SpeakerInfo speaker);
}
