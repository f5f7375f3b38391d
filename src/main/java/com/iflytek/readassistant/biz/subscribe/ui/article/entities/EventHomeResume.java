/*
 * Signals that the home page resumed; no payload beyond EventBase's fixed arguments.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 首页恢复了
 *
 */
public class EventHomeResume extends EventBase {
    public EventHomeResume() {
        super("000000", "");
    }
}
