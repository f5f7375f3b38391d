/*
 * Asks the activity to re-evaluate the login button state on every text change in whichever fields
 * this watcher is attached to; the before and after hooks do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
    final PhoneLoginActivity activity;

    LoginTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        activity.updateLoginButtonState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
