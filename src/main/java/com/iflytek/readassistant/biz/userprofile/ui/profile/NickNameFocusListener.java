/*
 * Recomputes the clear button's visibility whenever the nickname field gains or loses focus, since
 * the button is shown only while the field is focused.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

class NickNameFocusListener implements View.OnFocusChangeListener {
    final NickNameModifyActivity activity;

    NickNameFocusListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        activity.updateClearButtonVisibility();
    }
}
