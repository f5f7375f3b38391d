/*
 * Notifies that the bubble should be shown; it carries no data and passes null to both base
 * arguments.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 通知显示泡泡
 */
public class EventShowBubble extends EventBase {
    public EventShowBubble() {
        super(null, null);
    }
}
