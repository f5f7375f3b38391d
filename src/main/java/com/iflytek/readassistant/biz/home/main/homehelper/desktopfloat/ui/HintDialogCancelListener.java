/*
 * On the hint dialog's negative button, records in DesktopFloatManager that the desktop float
 * should stay off, then dismisses the dialog.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;

class HintDialogCancelListener implements View.OnClickListener {

    final DesktopFloatHintDialog dialog;

    HintDialogCancelListener(DesktopFloatHintDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        DesktopFloatManager.getInstance().setOpenDesktopFloat(false);

        dialog.dismiss();
    }
}
