package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * A tap on the switch itself: the row gets onSwitchChanged with the state before the tap, and
 * decides itself how the switch and the stored setting change.
 */
class SwitchButtonClickListener implements View.OnClickListener {

    final CommonSwitchSettingView switchView;

    SwitchButtonClickListener(CommonSwitchSettingView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        switchView.onSwitchChanged(switchView.checked);
    }
}
