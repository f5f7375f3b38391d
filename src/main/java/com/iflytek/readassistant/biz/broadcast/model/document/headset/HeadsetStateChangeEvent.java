/*
 * Payload-free event, both base arguments null, announcing a headset being plugged in or
 * unplugged.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 耳机插入、拔出事件
 */
public class HeadsetStateChangeEvent extends EventBase {

    public HeadsetStateChangeEvent() {
        super(null, null);
    }
}
