/*
 * An offline resource event that also carries the download task info. For download-stage states,
 * the presenter pulls this task out and passes it to the view along with the speaker.
 */
package com.iflytek.readassistant.biz.offline.install.event;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

public class OfflineDownloadEvent extends OfflineResEvent {
    private DownloadInfo task;

    public OfflineDownloadEvent(SpeakerInfo speakerInfo, DownloadInfo task, DownloadState state) {
        super(speakerInfo, state);
        this.task = task;
    }

    public DownloadInfo getTask() {
        return task;
    }
}
