/*
 * Handles the ignore button: records an operation event, then closes the dialog, whose dismiss
 * also cancels the countdown timer.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class FastNewsDismissClickListener implements View.OnClickListener {
    final FastNewsDialog dialog;

    FastNewsDismissClickListener(FastNewsDialog fastNewsDialog) {
        this.dialog = fastNewsDialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT22011");
        dialog.dismiss();
    }
}
