/*
 * Payload-free event signalling that the background music list was updated.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音乐列表更新消息
 */
public class EventBackgroundMusicListChange extends EventBase {
    public EventBackgroundMusicListChange() {
        super(null, null);
    }
}
