/*
 * Reports the password dialog's appearance to the checker's current callback through onShow.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.content.DialogInterface;

class VoiceLockShowListener implements DialogInterface.OnShowListener {

    final UserVoiceLockChecker checker;

    VoiceLockShowListener(UserVoiceLockChecker checker){
        this.checker = checker;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        checker.getDialog().onShow();
    }
}
