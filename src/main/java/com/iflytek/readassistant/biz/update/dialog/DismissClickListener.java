/*
 * Handles the dialog's negative button: records an operation event for the click, then closes the
 * dialog without ignoring or downloading the version.
 */
package com.iflytek.readassistant.biz.update.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 稍后关闭监听
 */
class DismissClickListener implements View.OnClickListener {

    final AutoVersionCheckDialog dialog;

    DismissClickListener(AutoVersionCheckDialog versionCheckDialog) {
        this.dialog = versionCheckDialog;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT25003");
        dialog.dismiss();
    }
}
