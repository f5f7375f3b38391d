/*
 * Re-checks on every change to the password fields whether confirm may be tapped, leaving full
 * validation to the confirm click.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button once both password fields hold text.
 */
class PasswordChangeTextWatcher implements TextWatcher {
    final AccountChangePasswordActivity activity;

    PasswordChangeTextWatcher(AccountChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from both fields each time, so clearing either field disables the button
        // again.
        activity.verifyButton.setEnabled(activity.isInputFilled());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
