/*
 * TextWatcher for PasswordEditText that logs the text length after every edit. It passes the text
 * to the listener whenever the edit leaves it exactly six characters long.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 输入满 6 位时回调输入内容
 */
class PasswordTextWatcher implements TextWatcher {
    final PasswordEditText editText;
    final PasswordEditText.PasswordInputListener listener;

    PasswordTextWatcher(PasswordEditText edit, PasswordEditText.PasswordInputListener listener) {
        editText = edit;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        SdkLog.info(PasswordEditText.TAG, "s.length()=" + s.length());
        // The match is exact: a seventh character does not fire the callback, but deleting one and
        // retyping back to six fires it again.
        if (s.toString().length() == 6) {
            listener.onPasswordChanged(s.toString());
        }
    }
}
