/*
 * Extends the install event with the DownloadInfo of the download task, so subscribers get
 * download details along with the speaker and state.
 */
package com.iflytek.readassistant.biz.offline.model.entities;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public class EventOfflineResInstallDownload extends EventOfflineResInstall {

    /**
     * 下载信息
     */
    private DownloadInfo mDownloadInfo;

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public EventOfflineResInstallDownload(SpeakerInfo speakerInfo, DownloadInfo downloadInfo,
                                          OfflineResInstallState state) {
        super(speakerInfo, state);
        // Unlike the base fields this one is not final, but nothing here reassigns it after
        // construction.
        mDownloadInfo = downloadInfo;
    }
}
