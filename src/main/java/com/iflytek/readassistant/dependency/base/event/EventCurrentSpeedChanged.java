package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * The broadcast speed was changed; no payload.
 */
public class EventCurrentSpeedChanged extends EventBase {

    public EventCurrentSpeedChanged() {
        super(null, null);
    }
}
