/*
 * Event with no payload of its own; the base gets null for both arguments.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventScreenOnSet extends EventBase {
	
    public EventScreenOnSet() {
        super(null, null);
    }
}
