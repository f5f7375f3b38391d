/*
 * Event with no payload, posted on the READ bus after BgMusicManager.setVolume stores a new
 * volume.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音乐音量改变事件
 */
public class VolumeChangeEvent extends EventBase {
    public VolumeChangeEvent() {
        super(null, null);
    }
}
