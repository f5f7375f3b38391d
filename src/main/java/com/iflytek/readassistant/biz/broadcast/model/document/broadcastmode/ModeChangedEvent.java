/*
 * Carries no data; posting it on the READ bus signals that the broadcast mode changed.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * EventBus事件，通知外部播放模式改变
 */
public class ModeChangedEvent extends EventBaseParam {

    public ModeChangedEvent() {
        super(null, null);
    }
}
