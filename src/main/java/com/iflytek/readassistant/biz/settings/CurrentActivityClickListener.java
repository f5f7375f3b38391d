/*
 * Click listener on the campaign row's root layout that forwards every tap to openCurrentActivity.
 * That method is package-private, which is why this listener lives in the same package.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

class CurrentActivityClickListener implements View.OnClickListener {

    final CurrentActivitySettingView settingView;

    CurrentActivityClickListener(CurrentActivitySettingView settingView) {
        super();
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.openCurrentActivity();
    }

}
