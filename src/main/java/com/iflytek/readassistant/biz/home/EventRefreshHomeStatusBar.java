/*
 * Payload-free event asking the home Activity to refresh its status bar.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 通知主Activty刷新状态栏
 */
public class EventRefreshHomeStatusBar extends EventBase {
    public EventRefreshHomeStatusBar() {
        super("", "");
    }
}
