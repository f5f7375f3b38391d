/*
 * Receives the desktop float permission result for a setting view. A change re-reads the stored
 * flag into the switch, while a cancel leaves the switch as it is.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.DesktopFloatPermission;

class DesktopFloatSettingListener implements DesktopFloatPermission.DesktopFloatPermissionCallback {

    final DesktopFloatSettingView settingView;

    DesktopFloatSettingListener(DesktopFloatSettingView view) {
        this.settingView = view;
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onChanged() {
        settingView.setupViews();
    }
}
