package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Limits the name typed into a DocumentSetInputNameDialog to 18 characters by deleting the
 * overflow from the end of the newly inserted text. It also updates the remaining-count view and
 * enables confirm only when text is present.
 */
class InputNameTextWatcher implements TextWatcher {

    final DocumentSetInputNameDialog dialog;

    InputNameTextWatcher(DocumentSetInputNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // DO NOTHING
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // DO NOTHING
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 名称最多18个字，超出部分删除
        int len = s.length();
        Editable edit = dialog.inputField.getText();
        if (len > 18) {
            // Example: with 17 characters, pasting 3 at start 5 gives len 20, selEndIndex 8 and
            // newLen 2. Characters 6 and 7 are deleted and the cursor is placed at 6, keeping the
            // first inserted character.
            int selEndIndex = start + count;
            int newLen = len - 18;
            edit.delete(selEndIndex - newLen, selEndIndex);
            Selection.setSelection(edit, selEndIndex - newLen);
        }

        // The count is read from edit after any deletion, so it never goes below 0.
        dialog.countView.setText(String.valueOf(18 - edit.length()));
        dialog.positiveButton.setEnabled(s.length() > 0);
    }

}
