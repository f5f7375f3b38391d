/*
 * Event with no payload, posted on the READ bus after BgMusicManager.updateMusicList replaces the
 * cached list.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 背景音乐列表更新事件
 */
public class MusicListUpdateEvent extends EventBaseParam {
    public MusicListUpdateEvent() {
        super(null, null);
    }
}
