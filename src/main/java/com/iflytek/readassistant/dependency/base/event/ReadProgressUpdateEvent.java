/*
 * An event with no data of its own that passes null for both EventBase arguments; its toString
 * returns a fixed name.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadProgressUpdateEvent extends EventBase {

    public ReadProgressUpdateEvent() {
        super(null, null);

    }

    @Override
    public String toString() {
        return "ReadProgressUpdateEvent{}";
    }

}
