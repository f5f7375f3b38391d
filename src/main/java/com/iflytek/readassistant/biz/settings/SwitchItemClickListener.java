/*
 * Click listener that forwards each tap to CommonSwitchSettingView.onClick. Changes to the switch
 * state go through SwitchToggleListener instead.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

class SwitchItemClickListener implements View.OnClickListener {

    final CommonSwitchSettingView switchView;
    
    SwitchItemClickListener(CommonSwitchSettingView commonSwitchSettingView) {
        super();
        this.switchView = commonSwitchSettingView;
    }

    @Override
    public void onClick(View v) {
        switchView.onClick();
    }

}
