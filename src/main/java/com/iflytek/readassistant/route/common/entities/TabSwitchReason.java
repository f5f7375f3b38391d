package com.iflytek.readassistant.route.common.entities;

/**
 * Explore页面tab切换原因
 *
 */
public enum TabSwitchReason {
    /**
     * Constants are ordered; inserting one before others shifts every later ordinal().
     */
    USER_CLICK_CURRENT_TAB, // 用户点击了当前tab
    USER_CLICK_EXPLORE_TAB, // 用户点击了explore tab
    USER_SWITCHED_TO_CURRENT_TAB, // 切换到了当前tab
    EXPLORE_PAGE_FOREGROUND, // explore页面变为前台页面
}
