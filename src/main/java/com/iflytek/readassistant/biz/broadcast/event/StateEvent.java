/*
 * Base event for the offline resource install flow, pairing a speaker with the DownloadStep it has
 * reached. Both fields are final. The base constructor always receives "0" and an empty string,
 * whatever the step. Subclasses add a download record or an error.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DownloadStep;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class StateEvent extends EventBaseParam {
    private final DownloadStep state;
    private final SpeakerInfo speaker;

    public StateEvent(SpeakerInfo speaker, DownloadStep state) {
        super("0", "");
        this.state = state;
        this.speaker = speaker;
    }

    public DownloadStep getState() {
        return state;
    }
    public SpeakerInfo getSpeaker() {return speaker;}
}
