package com.iflytek.readassistant.biz.broadcast.model.device;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

/**
 * Used as the callback of the permission alert. The settings page is opened from
 * onPositiveClick.
 */
final class OpenLockScreenSettingsAction extends ActionSheetBuilder.ClickPolicy {

    OpenLockScreenSettingsAction() {
    }

    @Override
    public boolean onPositiveClick() {
        LockScreenHelper.openLockScreenSettings();
        return true;
    }
}
