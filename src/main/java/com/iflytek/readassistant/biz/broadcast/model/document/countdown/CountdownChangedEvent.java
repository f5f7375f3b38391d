/*
 * Carries no data; posted on the COUNTDOWN bus whenever the countdown type or remaining time
 * changes, so views refresh.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * EventBus事件，通知外部定时改变
 */
public class CountdownChangedEvent extends EventBaseParam {

    public CountdownChangedEvent() {
        super(null, null);
    }
}
