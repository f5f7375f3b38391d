/*
 * Lookup for a speaker's OfflineState, from idle through waitDownload, downloading and usable to
 * using, and for its current download task record.
 */
package com.iflytek.readassistant.biz.broadcast.listener;

import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface StateQuery {
    OfflineState getState(SpeakerInfo speaker);
    DownloadInfo getDownloadTask(SpeakerInfo speaker);
}
