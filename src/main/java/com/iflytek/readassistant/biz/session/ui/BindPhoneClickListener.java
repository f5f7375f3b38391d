/*
 * One click listener serves two buttons on the bind-phone page, chosen by view id: submit, and
 * send verification code. Clicks on any other view fall through the switch and do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.R;

class BindPhoneClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the soft keyboard before submitting. The bind button's window token names the
            // window whose input method is closed, and "input_method" is the value of
            // Context.INPUT_METHOD_SERVICE.
            case R.id.bind_phone_btn:
                ((InputMethodManager) activity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(activity.bindPhoneButton.getWindowToken(), 0);
                activity.submitBindPhone();
                break;
            case R.id.send_verify_code_btn:
                activity.sendVerifyCode();
                break;
        }
    }

}
