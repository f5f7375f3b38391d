/*
 * Headset event with no payload; the base class gets null for both parameters.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 耳机等事件类
 */
public class HeadsetUpdateEvent extends EventBaseParam{

    public HeadsetUpdateEvent() {
        super(null, null);
    }
}
