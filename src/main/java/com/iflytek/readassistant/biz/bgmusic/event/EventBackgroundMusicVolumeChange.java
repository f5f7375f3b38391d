/*
 * Payload-free event signalling that the background music volume changed.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音量更改了一个音量的消息
 */
public class EventBackgroundMusicVolumeChange extends EventBase{
    public EventBackgroundMusicVolumeChange() {
        super(null,null);
    }
}
