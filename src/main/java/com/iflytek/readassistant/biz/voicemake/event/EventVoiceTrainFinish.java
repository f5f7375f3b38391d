/*
 * Declares the event type raised when voice package training finishes, forwarding name and data to
 * EventBase.
 */
package com.iflytek.readassistant.biz.voicemake.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 语音包训练完成事件
 */
public class EventVoiceTrainFinish extends EventBase{
    public EventVoiceTrainFinish(String eventName, String eventData) {
        super(eventName, eventData);
    }
}
