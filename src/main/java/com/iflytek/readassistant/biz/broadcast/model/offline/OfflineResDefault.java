/*
 * Holds no payload of its own; subscribers react to receiving the event itself.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 发音人列表变化时发送的事件
 */
public class OfflineResDefault extends EventBaseParam {

    public OfflineResDefault() {
        super("", "");
    }
}
