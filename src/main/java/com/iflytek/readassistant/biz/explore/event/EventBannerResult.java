/*
 * Event for a banner request's result. Beyond EventBase's event and business types, it carries
 * only the id of the channel it belongs to, set once at construction.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Banner请求的返回结果
 */

public class EventBannerResult extends EventBase {

	/** 所属频道Id **/
    private final String mChannelId;

    public EventBannerResult(String eventType, String bizType, String mChannelId) {
        super(eventType, bizType);
        this.mChannelId = mChannelId;
    }

    public String getChannelId() {
        return mChannelId;
    }

}
