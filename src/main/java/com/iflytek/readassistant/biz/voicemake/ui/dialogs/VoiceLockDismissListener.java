/*
 * Runs when the password dialog closes by any path. It hides the soft keyboard that
 * VoicePasswordDialog.show forces open, using the password field's window token, and then reports
 * onDismiss to the checker's callback.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.ys.core.log.SdkLog;

class VoiceLockDismissListener implements DialogInterface.OnDismissListener {
    final UserVoiceLockChecker checker;
    final VoicePasswordDialog dialog;

    VoiceLockDismissListener(UserVoiceLockChecker checker, VoicePasswordDialog dialog){
        this.checker = checker;
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        InputMethodManager imm = (InputMethodManager)checker.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.getPasswordEdit().getWindowToken(), 0);
        checker.getDialog().onDismiss();
        SdkLog.info(UserVoiceLockChecker.TAG, "dialog dimiss");
    }
}
