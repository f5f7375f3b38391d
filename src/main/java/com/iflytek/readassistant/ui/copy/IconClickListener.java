/*
 * Flips the copy-read switch held by CopyReadActivity on each tap.
 */
package com.iflytek.readassistant.ui.copy;

import android.view.View;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 复制朗读开关：切换并保存开关状态，更新开关图标
 */
class IconClickListener implements View.OnClickListener {

    private final CopyReadActivity activity;

    IconClickListener(CopyReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyReadOpen = !activity.copyReadOpen;
        // The new state is written to the setting before updateIcon runs, so the icon and the
        // stored value agree after the tap.
        FlySettings.getSettings().setBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ", activity.copyReadOpen);
        activity.updateIcon();
    }
}
