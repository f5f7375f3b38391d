/*
 * Closes the registration screen when its close control is tapped, hiding the soft keyboard first.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RegisterCloseClickListener implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    RegisterCloseClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before finish() so it does not stay open over the previous screen.
        imm.hideSoftInputFromWindow(activity.showPasswordCheckBox.getWindowToken(), 0);
        activity.finish();
    }
}
