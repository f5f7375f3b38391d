/*
 * Checks a password typed into VoicePasswordDialog against the user's stored lock info. The dialog
 * is emptied and closed first, whatever the outcome. A match reports success and, unless the
 * checker skips the time check, restamps and saves the hint time, so the two-hour window in
 * UserVoiceLockChecker starts again. A mismatch reports failure and opens the retry sheet, and
 * each attempt is counted in statistics.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockInfoManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.log.SdkLog;

class PasswordVerifyListener implements VoicePasswordDialog.PasswordInputListener {

    final UserVoiceLockChecker checker;
    final VoicePasswordDialog dialog;
    final VoiceLockInfo lockInfo;

    PasswordVerifyListener(UserVoiceLockChecker checker, VoicePasswordDialog dialog, VoiceLockInfo lockInfo){
        this.checker = checker;
        this.dialog = dialog;
        this.lockInfo = lockInfo;
    }
    @Override
    public void onPasswordEntered(String inputPassword) {

        dialog.getPasswordEdit().clearPassword();
        dialog.dismiss();

        // The stored value is compared with the digest of the input, so it must have been saved in
        // the same digest form.
        String verifyPassword = FileDigest.digest(inputPassword);

        if (verifyPassword.equals(lockInfo.getVoiceLockPassword())){
            SdkLog.info(UserVoiceLockChecker.TAG, "input password is right");
            checker.getDialog().onVerifySuccess();

            if (!checker.skipCheck){
                //如果此次验证无需计算钟表,不更新密码锁状态
                lockInfo.setVoiceHintTime(System.currentTimeMillis());
                VoiceLockInfoManager.getInstance().saveLockInfo(lockInfo);
            }

        }else {
            SdkLog.info(UserVoiceLockChecker.TAG, "input password is error");
            checker.getDialog().onVerifyFailed();
            // Passes null because this dialog was already dismissed above; the forgot-password
            // branch of the retry sheet skips dismissing when the dialog is null.
            checker.showRetryDialog(null);
        }

        DataStatisticsHelper.recordOpEvent("FT26012");
    }
}
