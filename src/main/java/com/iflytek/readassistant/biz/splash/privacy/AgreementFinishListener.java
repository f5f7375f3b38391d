/*
 * Click handler that closes an agreement page by finishing the activity it was built with; the
 * custom title bar's left button uses it.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.view.View;

class AgreementFinishListener implements View.OnClickListener {
    final AgreementOnlyForPrivacyActivity activity;

    AgreementFinishListener(AgreementOnlyForPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
