/*
 * Click listener that opens the system settings screen through an implicit intent started from the
 * stored context.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class SettingsClickListener implements View.OnClickListener {
    final ErrorView errorView;
    final Context context;

    SettingsClickListener(ErrorView errorView, Context context) {
        this.errorView = errorView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent("android.settings.SETTINGS");
            context.startActivity(intent);
        } catch (Exception e) {
            SdkLog.debugWithThrowable("ErrorView", "onClick()| error happened", e);
        }
    }
}
