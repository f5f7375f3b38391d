/*
 * Payload-free event, passing null for both base-class arguments, that requests a notification bar
 * refresh.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 更新通知栏事件
 */
public class UpdateNotificationEvent extends EventBase {
    public UpdateNotificationEvent() {
        super(null, null);
    }
}
