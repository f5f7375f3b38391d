/*
 * Event posted on the feedback bus carrying a result code and a description to subscribers.
 */
package com.iflytek.readassistant.biz.blc.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 意见反馈
 *
 */
public class EventFeedBack extends EventBase{
    public EventFeedBack(String code, String desc) {
        super(code, desc);
    }
}
