package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the verify button once both the phone number and the code hold text.
 */
class FindPasswordTextWatcher implements TextWatcher {
    final AccountFindPasswordActivity activity;

    FindPasswordTextWatcher(AccountFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.verifyButton.setEnabled(activity.validateInput(false));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
