/*
 * An event with no data that passes null for both EventBase arguments.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadyEvent extends EventBase {

    public ReadyEvent() {
        super(null, null);
    }
}
