/*
 * Enables the verify button on the account-verify page only while the watched field holds text.
 * The state is set both during and after each change.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.ys.core.util.StringUtils2;

class PhoneTextWatcher implements TextWatcher {
    final AccountVerifyActivity activity;

    PhoneTextWatcher(AccountVerifyActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start,
                              int count, int after) {
        // afterTextChanged runs after this with the same edit and sets the state again from the
        // text length, so its result is the one that remains.
        boolean enabled = !StringUtils2.isEmpty(charSequence);
        activity.verifyButton.setEnabled(enabled);
    }

    public void afterTextChanged(Editable editable) {
        activity.verifyButton.setEnabled(editable.toString().length() != 0);
    }
}
