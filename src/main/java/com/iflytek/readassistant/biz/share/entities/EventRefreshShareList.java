/*
 * Payload-free event: both base-class constructor arguments are null, so a receiver can only act
 * on its type.
 */
package com.iflytek.readassistant.biz.share.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * @description (刷新分享列表的广播)
 */
public class EventRefreshShareList extends EventBase {
    public EventRefreshShareList() {
        super(null, null);
    }
}
