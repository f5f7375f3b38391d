/*
 * Confirm handler for the settings dialog shown by doRequest once denials reach the limit; it
 * opens the system permission settings through XXPermissions and reports nothing to any callback.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionDialog;

class GoToSettingsListener implements PermissionDialog.OnConfirmListener {
    final PermissionRequest2 request;
    final Context context;

    GoToSettingsListener(PermissionRequest2 request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        com.hjq.permissions.XXPermissions.gotoPermissionSettings(context, true);
    }
}
