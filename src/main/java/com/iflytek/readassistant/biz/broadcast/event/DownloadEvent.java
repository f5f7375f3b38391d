/*
 * State event that also carries the download task record for a speaker. Subscribers handling
 * download-queue steps read that record through getDownload, alongside the speaker and step from
 * the base class.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DownloadStep;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public class DownloadEvent extends StateEvent {
    private DownloadInfo download;

    public DownloadEvent(SpeakerInfo speaker, DownloadInfo download, DownloadStep state) {
        super(speaker, state);
        this.download = download;
    }

    public DownloadInfo getDownload() {
        return download;
    }
}
