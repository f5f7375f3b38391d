/*
 * Payload-free event whose type alone signals a change in history.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventHistoryChanged extends EventBase {

    public EventHistoryChanged() {
        super(null, null);
    }
}
