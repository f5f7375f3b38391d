/*
 * Payload-free EventBase subclass whose constructor passes null for both super arguments.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.route.common.EventBase;

public class CountdownUpdateEvent extends EventBase {

    public CountdownUpdateEvent() {
        super(null, null);
    }
}
