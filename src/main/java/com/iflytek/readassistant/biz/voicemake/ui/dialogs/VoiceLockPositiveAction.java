/*
 * Handles both buttons of the wrong-password sheet. Retry reruns checkLock, which reads the lock
 * info again and decides afresh whether to show a new password dialog. Forgot-password closes the
 * given dialog if there is one and moves on to the logout confirmation.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class VoiceLockPositiveAction extends ActionSheetBuilder.ClickPolicy {

    final UserVoiceLockChecker checker;
    final VoicePasswordDialog dialog;

    VoiceLockPositiveAction(UserVoiceLockChecker checker, VoicePasswordDialog dialog){
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public boolean onPositiveClick() {
        checker.checkLock();
        return super.onPositiveClick();
    }

    @Override
    public boolean onNegativeClick() {
        if (dialog != null){
            dialog.dismiss();
        }
        checker.showLogoutConfirm();
        return super.onNegativeClick();
    }
}
