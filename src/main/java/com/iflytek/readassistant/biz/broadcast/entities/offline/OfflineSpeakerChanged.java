/*
 * An event with no fields of its own that passes empty strings to EventBase.
 */
package com.iflytek.readassistant.biz.broadcast.entities.offline;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 发音人状态改变
 */

public class OfflineSpeakerChanged extends EventBase {
    public OfflineSpeakerChanged() {
        super("", "");
    }
}
