package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * A click anywhere on a common setting row goes to the row's own onClick.
 */
class CommonSettingClickListener implements View.OnClickListener {

    final CommonSettingView settingView;

    CommonSettingClickListener(CommonSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.onClick();
    }
}
