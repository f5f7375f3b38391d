/*
 * Empties the nickname field of the owning NickNameModifyActivity on click; that text change runs
 * the field's watcher, which resets the count, save button and clear button.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    ClearInputClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editText.setText("");
    }
}
