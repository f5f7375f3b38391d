package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * The play list was replaced or changed; no payload.
 */
public class ReadPlayListChangedEvent extends EventBase {

    public ReadPlayListChangedEvent() {
        super(null, null);
    }
}
