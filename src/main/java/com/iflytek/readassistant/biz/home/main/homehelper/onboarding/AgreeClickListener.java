/*
 * Handles the agree button of a PrivacyDialog: it dismisses the dialog it was built with, then
 * records the agreement statistics event.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class AgreeClickListener implements View.OnClickListener {

    final PrivacyDialog dialog;

    AgreeClickListener(PrivacyDialog privacyDialog) {
        dialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DataStatisticsHelper.recordOpEvent("FT15005");
    }
}
