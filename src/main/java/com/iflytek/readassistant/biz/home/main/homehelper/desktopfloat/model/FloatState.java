/*
 * Two-state enum in which each constant carries the drawable resource id returned by getIconResId.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.model;

import com.iflytek.readassistant.R;

/**
 * 悬浮窗拖动到功能区时的状态：未进入 / 已进入
 */
public enum FloatState {
    float_off(R.drawable.ra_ic_float_read_v3),
    float_on(R.drawable.ra_btn_bg_float_play);

    private final int iconResId;

    FloatState(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
