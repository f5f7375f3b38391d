/*
 * Event with no payload, posted on the READ bus whenever a music choice is stored.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音乐选中事件
 */
public class BgMusicChooseEvent extends EventBase {
    public BgMusicChooseEvent() {
        super(null, null);
    }
}
