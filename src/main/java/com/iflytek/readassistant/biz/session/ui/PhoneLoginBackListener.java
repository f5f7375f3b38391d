package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

/**
 * Back arrow of the login page: closes it like the system back key.
 */
class PhoneLoginBackListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginBackListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
