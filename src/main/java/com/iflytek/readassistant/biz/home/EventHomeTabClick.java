/*
 * Event carrying the index of the bottom home tab clicked; base arguments are empty strings.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Tab主页 点击了 底部标签的事件
 */
public class EventHomeTabClick extends EventBase {
    // 下标
    public int mTabIndex;

    public EventHomeTabClick(int tabIndex) {
        super("", "");
        mTabIndex = tabIndex;
    }
}
