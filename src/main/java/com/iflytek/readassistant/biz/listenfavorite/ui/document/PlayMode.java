/*
 * Play choice read by DocumentHandler; playForeground also opens the broadcast page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

public enum PlayMode {
    /**
     * 不播放
     */
    noPlay,

    /**
     * 后台播放
     */
    playBackground,

    /**
     * 前台播放，表现为启动播报页
     */
    playForeground,
}
