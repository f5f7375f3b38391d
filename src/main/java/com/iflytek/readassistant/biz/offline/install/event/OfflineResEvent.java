/*
 * The base event for offline resource progress, pairing a speaker with a DownloadState. It travels
 * as an EventBaseParam, and the presenter keeps only received events of this type.
 */
package com.iflytek.readassistant.biz.offline.install.event;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class OfflineResEvent extends EventBaseParam {
    private final DownloadState state;
    private final SpeakerInfo speakerInfo;

    public OfflineResEvent(SpeakerInfo speakerInfo, DownloadState state) {
        super("0", "");
        this.state = state;
        this.speakerInfo = speakerInfo;
    }

    public DownloadState getState() {
        return state;
    }

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

}
