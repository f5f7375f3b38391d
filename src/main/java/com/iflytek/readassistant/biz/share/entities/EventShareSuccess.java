/*
 * Payload-free event: both base-class constructor arguments are null, so a receiver can only act
 * on its type.
 */
package com.iflytek.readassistant.biz.share.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * @description (分享成功的广播)
 */
public class EventShareSuccess extends EventBase {
    public EventShareSuccess() {
        super(null, null);
    }
}
