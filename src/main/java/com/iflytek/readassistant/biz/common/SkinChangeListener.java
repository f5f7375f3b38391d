/*
 * Skin-manager callback that ignores the start of a skin change and calls the activity's
 * refreshSkin once the change ends.
 */
package com.iflytek.readassistant.biz.common;

import com.iflytek.ys.common.skin.manager.SkinChangeCallback;

/**
 * 皮肤切换完成后重新应用页面的状态栏皮肤
 */
final class SkinChangeListener implements SkinChangeCallback {
    final BaseActivity activity;

    SkinChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkinChangeStart() {
    }

    @Override
    public void onSkinChangeEnd() {
        activity.refreshSkin();
    }
}
