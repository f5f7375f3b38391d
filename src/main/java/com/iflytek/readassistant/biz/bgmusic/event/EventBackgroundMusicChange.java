/*
 * Event with no payload, signalling that the background music changed.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音乐更换了一个音乐的消息
 */

public class EventBackgroundMusicChange extends EventBase {
    public EventBackgroundMusicChange() {
        super(null,null);
    }
}
