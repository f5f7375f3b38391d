/*
 * An event that passes empty strings to EventBase instead of null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadStatusEvent extends EventBase {

    public ReadStatusEvent() {
        super("","");
    }

}
