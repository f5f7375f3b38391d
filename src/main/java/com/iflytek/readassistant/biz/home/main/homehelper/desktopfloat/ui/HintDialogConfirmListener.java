/*
 * On the hint dialog's positive button, turns the desktop float on when float permission is
 * already granted. Otherwise it starts a permission request tagged with the dialog's source. The
 * dialog is dismissed either way.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.DesktopFloatPermission;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;

class HintDialogConfirmListener implements View.OnClickListener {

    final DesktopFloatHintDialog dialog;

    HintDialogConfirmListener(DesktopFloatHintDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (DesktopFloatPermission.isPermissionGranted()) {
            DesktopFloatManager.getInstance().setOpenDesktopFloat(true);
            DesktopFloatManager.getInstance().enableFloatWindow(dialog.context);
        } else {
            // The open flag is left unchanged on this path. source comes from setSource, or is 0
            // if setSource was never called.
            DesktopFloatPermission.requestPermission(dialog.getContext(), dialog.source);
        }
        dialog.dismiss();
    }
}
