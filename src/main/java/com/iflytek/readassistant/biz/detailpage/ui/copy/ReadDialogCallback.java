/*
 * Used by startNextRead once login is confirmed; it calls dismissRead on the dialog activity.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class ReadDialogCallback implements LoginHelper.LoggedInCallback {
    final CopyReadDialogActivity activity;

    ReadDialogCallback(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn() {
        activity.dismissRead();
    }
}
