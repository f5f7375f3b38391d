/*
 * Click listener that passes the switch view's current checked value to onSwitchChanged and leaves
 * the handler to work out the new state. AcceptCookieSettingView, for example, reads that value as
 * the state before the tap.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

class SwitchToggleListener implements View.OnClickListener {

    final CommonSwitchSettingView switchView;
    
    SwitchToggleListener(CommonSwitchSettingView commonSwitchSettingView) {
        super();
        this.switchView = commonSwitchSettingView;
    }

    @Override
    public void onClick(View v) {
        switchView.onSwitchChanged(switchView.checked);
    }   
    
}
