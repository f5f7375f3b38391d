/*
 * Declares the event type raised when a voice package's avatar is modified, passing name and data
 * to EventBase.
 */
package com.iflytek.readassistant.biz.voicemake.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 语音包头像修改事件
 */
public class EventVoiceHeadModify extends EventBase {

    public EventVoiceHeadModify(String eventName, String eventData) {
        super(eventName, eventData);
    }

}
