/*
 * Event subclass that passes two empty strings to EventBase and carries no data of its own.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.route.common.EventBase;

public class EventOfflineUserVoiceChange extends EventBase {
    public EventOfflineUserVoiceChange() {
        super("", "");
    }
}
