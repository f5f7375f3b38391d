/*
 * Signal-only event: code and tip are both null, so receivers get no payload.
 */
package com.iflytek.readassistant.business.speech.subtitle.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 字幕开关状态改变，在朗读事件总线上发出
 */
public class SubtitleStateChangedEvent extends EventBase {

    public SubtitleStateChangedEvent() {
        super(null, null);
    }
}
