/*
 * Re-evaluates the ensure button of PhoneRegisterActivity on every text change. Only onTextChanged
 * does work, so the button state follows each keystroke, paste or deletion.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputWatcher implements TextWatcher {

    final PhoneRegisterActivity activity;

    PhoneInputWatcher(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Delegates fully. No text is read or edited here.
        activity.updateEnsureButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
