/*
 * Event parameter that carries a channel id along with the code and tip stored by EventBaseParam.
 * The id is fixed when the event is constructed.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ChannelEvent extends EventBaseParam{
    private final String channelId;

    public ChannelEvent(String paramCode, String paramTip, String channelId) {
        super(paramCode, paramTip);
        this.channelId = channelId;
    }
    
    public String getChannelId() {
        return channelId;
    }
}
