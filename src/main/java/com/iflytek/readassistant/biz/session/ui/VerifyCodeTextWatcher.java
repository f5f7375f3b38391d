/*
 * Keeps the submit view's enabled state in step with the code field on each edit.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables submit on the delete-account verification page once a code has been typed.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final AccountDeleteVerifyActivity activity;

    VerifyCodeTextWatcher(AccountDeleteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so a code of only spaces keeps submit disabled; the click
        // handler checks the same again.
        activity.submitView.setEnabled(s != null && s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
