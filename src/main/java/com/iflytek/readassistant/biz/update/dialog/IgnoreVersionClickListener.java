/*
 * Handles the ignore button: records an operation event, asks the shared auto-update presenter to
 * ignore the dialog's version, then closes the dialog.
 */
package com.iflytek.readassistant.biz.update.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 忽略该版本单击事件监听
 */
class IgnoreVersionClickListener implements View.OnClickListener {

    final AutoVersionCheckDialog dialog;

    IgnoreVersionClickListener(AutoVersionCheckDialog versionCheckDialog) {
        this.dialog = versionCheckDialog;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT25002");
        dialog.versionChecker.ignoreVersion(dialog.versionInfo);
        dialog.dismiss();
    }
}
