/*
 * Tells SubscribeHintView which page hosts the guide; broadcast_page makes d_scene "1".
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

public enum SubscribePageType {
    /**
     * 浏览器页面
     */
    browser_page,

    /**
     * 电台页面
     */
    broadcast_page;
}
