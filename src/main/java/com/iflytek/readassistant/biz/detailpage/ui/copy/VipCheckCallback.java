/*
 * Handles the result of the play button's user-action request. On success it runs the voice-lock
 * check for the current user with ReadStartCallback. On error it shows a toast and leaves the
 * dialog open.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.biz.vip.UserActionDataHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.ys.core.bitmap.ToastUtils;

class VipCheckCallback implements UserActionDataHelper.UserActionDataCallback {
    final CopyReadClickListener parentListener;

    VipCheckCallback(CopyReadClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess() {
        UserVoiceLockChecker
                .create(parentListener.activity)
                .setDialog(new ReadStartCallback(this)).checkCurrentUser();
    }

    @Override
    public void onError() {
        ToastUtils.showToastSafe(parentListener.activity,
                "\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", true);
    }
}
