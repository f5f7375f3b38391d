/*
 * Event with no payload that signals an update to channel data; both base parameters are null.
 */
package com.iflytek.readassistant.biz.channel.manager.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 频道数据更新事件
 */
public class ChannelUpdatedEvent extends EventBaseParam {

    public ChannelUpdatedEvent() {
        super(null, null);
    }
}
