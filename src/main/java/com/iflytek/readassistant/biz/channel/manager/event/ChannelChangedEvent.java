/*
 * Event with no payload, posted on the channel bus after the own channel list changes.
 */
package com.iflytek.readassistant.biz.channel.manager.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 频道列表变化事件
 */
public class ChannelChangedEvent extends EventBaseParam {

    /**
     * Both base parameters are null because listeners only need the event type.
     */
    public ChannelChangedEvent() {
        super(null, null);
    }
}
