/*
 * Event with no payload that signals newly stored global configuration values.
 */
package com.iflytek.readassistant.biz.config;

import com.iflytek.readassistant.route.common.EventBase;

public class EventGlobalConfigChanged extends EventBase{

    public EventGlobalConfigChanged() {
        super("", "");
    }

}
