/*
 * Enforces the 18-character nickname limit on each change and keeps the remaining count, save
 * button and clear button in step.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class NickNameTextWatcher implements TextWatcher {
    final NickNameModifyActivity activity;

    NickNameTextWatcher(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        activity.updateClearButtonVisibility();
        int i1 = charSequence.length();
        Editable editable = activity.editText.getText();
        // 超过 18 个字符时删掉新输入的多余部分
        if (i1 > 18) {
            int j1 = i + k;
            int k1 = j1 - (i1 - 18);
            editable.delete(k1, j1);
            Selection.setSelection(editable, k1);
        }
        activity.countText.setText(String.valueOf((18 - editable.length())));
        activity.saveButton.setEnabled(charSequence.length() > 0);
    }
}
