/*
 * Declares a result event type that only passes its event code and target user to EventBase.
 */
package com.iflytek.readassistant.biz.hotexpress.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * @hide
 * @description 获取热点速递结果事件
 */
public class EventHotExpressResult extends EventBase {
    public EventHotExpressResult(String eventCode, String toUser) {
        // No fields of its own are stored here.
        super(eventCode, toUser);
    }
}
