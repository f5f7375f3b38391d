/*
 * Login-result callback for the next-read button; it calls startNextRead on the dialog whatever
 * the success flag is.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class NextReadCallback implements LoginHelper.ResultCallback {
    final CopyReadClickListener parentListener;

    NextReadCallback(CopyReadClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(boolean success) {
        parentListener.activity.startNextRead();
    }
}
