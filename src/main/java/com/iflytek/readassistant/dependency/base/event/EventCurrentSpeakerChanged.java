package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * The current speaker was changed; no payload.
 */
public class EventCurrentSpeakerChanged extends EventBase {

    public EventCurrentSpeakerChanged() {
        super(null, null);
    }
}
