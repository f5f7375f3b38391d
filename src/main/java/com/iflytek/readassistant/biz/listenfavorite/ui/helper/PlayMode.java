package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

/**
 * desc: 播放器模式
 */
public enum PlayMode {
    /**
     * Where the player is running; noPlay means neither mode.
     */
    noPlay, //未播放
    playBackground, //后台播放
    playForeground, //前台播放
}
