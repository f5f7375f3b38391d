package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 关注可能感兴趣的要显示的界面
 *
 */

public enum SubscribeHintShowPosition {
    //播单 页面
    browser_page,

    //播音 页面
    broadcast_page
}
