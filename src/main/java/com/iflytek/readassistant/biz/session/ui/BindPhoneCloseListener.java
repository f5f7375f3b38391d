/*
 * Close-button handler for the bind-phone page. It hides the soft keyboard using the bind button's
 * window token, then finishes the activity.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BindPhoneCloseListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneCloseListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.bindPhoneButton.getWindowToken(), 0);
        activity.finish();
    }
}
