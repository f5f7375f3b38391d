/*
 * An event with no data that passes null for both EventBase arguments; its toString returns a
 * fixed name.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadFinishEvent extends EventBase {

    public ReadFinishEvent() {
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadFinishEvent{}";
    }
}
