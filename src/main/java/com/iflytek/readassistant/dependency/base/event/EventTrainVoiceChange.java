package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * The list of trained voices changed; no payload.
 */
public class EventTrainVoiceChange extends EventBase {

    public EventTrainVoiceChange() {
        super(null, null);
    }
}
