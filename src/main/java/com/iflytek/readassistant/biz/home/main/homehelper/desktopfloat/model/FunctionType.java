/*
 * Enum whose constants each hold a normal title, an active title and a subtitle, chosen by
 * FloatState.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.model;

/**
 * 拖动悬浮窗时底部功能区的类型：播放 / 移除
 */
public enum FunctionType {
    play("拖到这里朗读", "松手开始朗读", "朗读复制的文字"),
    remove("拖到这里移除", "松手移除悬浮窗", "");

    private final String title;
    private final String activeTitle;
    private final String subtitle;

    FunctionType(String title, String activeTitle, String subtitle) {
        this.title = title;
        this.activeTitle = activeTitle;
        this.subtitle = subtitle;
    }

    /**
     * Returns activeTitle only when the state is float_on; float_off and null both give the plain
     * title.
     */
    public CharSequence getTitle(FloatState state) {
        return state == FloatState.float_on ? activeTitle : title;
    }

    /**
     * The state is ignored, so remove always yields its empty subtitle.
     */
    public CharSequence getSubtitle(FloatState state) {
        return subtitle;
    }
}
