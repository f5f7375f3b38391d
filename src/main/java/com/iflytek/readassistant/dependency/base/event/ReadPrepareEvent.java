package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Asks the prepare helpers to fetch the content of the current readable; no payload.
 */
public class ReadPrepareEvent extends EventBase {

    public ReadPrepareEvent() {
        super(null, null);
    }
}
