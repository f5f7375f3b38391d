/*
 * Event parameter with no payload; the base constructor receives null twice.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class IdleEvent extends EventBaseParam {

    public IdleEvent() {
        super(null, null);
    }
}
