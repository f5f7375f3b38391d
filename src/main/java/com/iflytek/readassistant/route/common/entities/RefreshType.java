/*
 * Four refresh triggers: clicks on a home or explore tab, a switch to the home tab, or the explore
 * page returning to the foreground.
 */
package com.iflytek.readassistant.route.common.entities;

public enum RefreshType {

    // 点击首页当前tab
    USER_CLICK_CURRENT_TAB,

    // 点击发现页当前tab
    USER_CLICK_EXPLORE_TAB,

    // 切换到首页当前tab
    USER_SWITCHED_TO_CURRENT_TAB,

    // 发现页切换到前台
    EXPLORE_PAGE_FOREGROUND,
}
