/*
 * Install event that also carries the download record for the speaker's offline resource. It
 * passes the speaker and state up to the base event unchanged.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineResInstallState;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entities.DownloadInfo;

/**
 * 发音人离线资源安装下载事件
 * 
 */
public class EventOfflineResInstallDownload extends EventOfflineResInstall {

    /**
     * Assigned only in the constructor and exposed read-only, so it keeps whatever download record
     * was current when the event was built.
     */
    private DownloadInfo mDownloadInfo;

    public EventOfflineResInstallDownload(SpeakerInfo info, DownloadInfo downloadInfo,
            OfflineResInstallState state) {
        super(info, state);
        this.mDownloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    };

}
