/*
 * Dismiss listener that sets the version check view's versionDialog field back to null once the
 * dialog closes, so the view stops holding the dismissed dialog.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.DialogInterface;

class VersionCheckDismissListener implements DialogInterface.OnDismissListener {

    final VersionCheckSettingView settingView;

    VersionCheckDismissListener(VersionCheckSettingView versionCheckSettingView) {
        super();
        this.settingView = versionCheckSettingView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        settingView.versionDialog = null;
    }

}
