/*
 * Connects the second privacy dialog's buttons to the first-run flow. Agree runs the same path as
 * the first dialog's next button. Disagree stores "2" under "splash_guide.key" and closes the host
 * activity.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import com.iflytek.ys.common.util.FlySettings;

class FirstRunDialogListener implements PrivacyDialog.PrivacyDialogListener {
    final FirstRunPrivacyDialog dialog;

    FirstRunDialogListener(FirstRunPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAgree() {
        dialog.onAgreed();
    }

    @Override
    public void onDisagree() {
    	FlySettings.getSettings().setSetting("splash_guide.key", "2");
    	dialog.activity.finish();
    }
}
