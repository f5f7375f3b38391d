/*
 * Payload-free event signalling that channel editing has ended; base arguments are null.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 编辑频道结束的事件
 */
public class EventChannelEditOver extends EventBase {
    public EventChannelEditOver() {
        super(null, null);
    }
}
