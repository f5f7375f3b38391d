/*
 * Refreshes the desktop float setting switch from the manager's stored flag whenever the hint
 * dialog it is attached to closes.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.DialogInterface;

class DesktopFloatDismissListener implements DialogInterface.OnDismissListener {

    final DesktopFloatSettingView settingView;

    DesktopFloatDismissListener(DesktopFloatSettingView view) {
        this.settingView = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        settingView.setupViews();
    }
}
