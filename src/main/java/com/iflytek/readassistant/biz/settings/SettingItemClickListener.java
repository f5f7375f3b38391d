/*
 * Click listener that forwards each tap to the protected onClick of a CommonSettingView. That
 * method is reachable because both classes share this package.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {

    final CommonSettingView settingView;
    
    SettingItemClickListener(CommonSettingView settingView) {
        super();
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.onClick();
    }

}
