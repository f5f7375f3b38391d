/*
 * Keeps a per-user local voice-lock password and its on/off flag in the VoiceLockRepository model,
 * and mirrors them on the view's lock switch. Toggling with no stored password starts a two-step
 * entry in a VoicePasswordDialog, and PasswordInputListener saves an open lock once both entries
 * match. With a password stored, toggling opens the lock directly, or closes it in
 * LockDisableListener after the UserVoiceLockChecker flow succeeds. Successful changes record an
 * FT26006 event.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceLockRepository;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeHomePresenter;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.VoicePasswordDialog;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.log.SdkLog;

/**
 *  主要负责声音锁功能
 */
public class VoiceLockPresenter extends
        BasePresenter<VoiceLockRepository, UserTrainView> implements VoiceMakeHomePresenter {
    private static final String TAG = "f";

    /**
     * 当前密码是第几次输入
     */
    public enum PasswordStep {
        /**
         * Steps of the password dialog: first stores the initial entry and moves the listener to
         * second, which compares the two entries and saves.
         */
        first, second, tooff, check
    }

    private static final int STATE_ON = 1;

    private static final int STATE_OFF = 0;

    private Context context;

    /**
     * Package-private so LockDisableListener closes the lock for the same user; null when nobody
     * was logged in.
     */
    String userId;

    private String firstPassword;

    private String secondPassword;

    /**
     * With no logged-in user, userId stays null. isPasswordUnset() then returns true and
     * isVoiceLockOpen() returns false.
     */
    public VoiceLockPresenter(Context context) {
        this.context = context;
        // The user is read only once, so this instance does not see a login or logout that happens
        // after construction.
        UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
        SdkLog.info(TAG, "userInfo=" + userInfo);
        if (null != userInfo) {
            userId = userInfo.getUserId();
        }
    }

    @Override
    public boolean isPasswordUnset() {
        // model comes from BasePresenter; if it is still null, the password counts as unset.
        if (null != userId && null != model && null != model.getLockInfo(userId)) {
            SdkLog.info(TAG, "lockInfo" + model.getLockInfo(userId));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isVoiceLockOpen() {
        if (null != userId && null != model) {
            if (null != model.getLockInfo(userId)) {
                SdkLog.info(TAG, "lockInfo=" + model.getLockInfo(userId).toString());
                // Returns the stored open flag, so a user can have a password while the lock is
                // off.
                return model.getLockInfo(userId).getVoiceLockOpen();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void refreshLockSwitch() {
        // Shows the switch off whenever no password is stored; otherwise it mirrors the stored
        // open flag.
        obtainView().setLockSwitchOn(isPasswordUnset()?false:isVoiceLockOpen());
    }

    @Override
    public void toggleVoiceLock() {
        // Without a stored password the switch is not flipped here; it turns on only when the two
        // setup entries match.
        if (isPasswordUnset()) {
            startPasswordSetup();
            return;
        }

        if (isVoiceLockOpen()) {
            /** 口令已开启，点击关闭 */
            closeVoiceLock();
        } else {
            /** 口令未开启，点击开启 */
            openVoiceLock();
        }
    }

    @Override
    public void startPasswordSetup() {
        // Each call makes a fresh listener at the first step, so a restart after a mismatch begins
        // again from the first entry.
        String title = context.getResources().getString(R.string.voice_password_first_hint);
        PasswordInputListener listener = new PasswordInputListener(PasswordStep.first);
        showPasswordDialog(title, listener);
    }

    @Override
    public void openVoiceLock() {
        if (null == model || null == userId) {
            return;
        }

        VoiceLockInfo lockInfo = model.getLockInfo(userId);
        // Reopening keeps the stored password digest; only the open flag and the hint time change.
        if (null != lockInfo) {
            /**
             * 开启声音锁
             */
            lockInfo.setVoiceLockOpen(true);
            /**
             * 时间置为0
             */
            lockInfo.setVoiceHintTime(0L);
            model.saveLockInfo(lockInfo);

            obtainView().setLockSwitchOn(true);
            DataStatisticsHelper.recordOpEventWithBuilder("FT26006",
                    EventExtraBuilder.create().setExtra("d_state",
                            String.valueOf(VoiceLockPresenter.STATE_ON)));

        } else {
            // No stored info means no password yet, so opening falls back to setup.
            startPasswordSetup();
        }
    }

    @Override
    public void closeVoiceLock() {
        // The switch and the stored flag change only in LockDisableListener.onVerifySuccess, so
        // any other checker outcome leaves the lock open.
        UserVoiceLockChecker.create(context).setSkipCheck(true).setSettingVisibility(View.GONE)
        .setDialog(new LockDisableListener(this)).checkLock();

    }

    /**
     * 显示输入设置密码dialog
     */
    private void showPasswordDialog(String title, PasswordInputListener onPasswordListener) {
        VoicePasswordDialog dialog = new VoicePasswordDialog(context);
        // The listener needs the dialog to clear its field, retitle it and dismiss it, so the link
        // is set before the dialog is shown.
        onPasswordListener.setDialog(dialog);
        dialog.setPasswordListener(onPasswordListener);
        dialog.setTitle(title);
        dialog.setSettingVisibility(View.GONE);
        dialog.show();
    }

    class PasswordInputListener implements VoicePasswordDialog.PasswordInputListener {
        private PasswordStep inputStep;

        private VoicePasswordDialog dialog;

        PasswordInputListener(PasswordStep step) {
            inputStep = step;
        }

        public void setDialog(VoicePasswordDialog diag) {
            this.dialog = diag;
        }

        VoiceLockPresenter getPresenter() {
            return VoiceLockPresenter.this;
        }

        @Override
        public void onPasswordEntered(String password) {
            SdkLog.info(TAG, "inputType=" + inputStep);
            if (PasswordStep.first == inputStep) {
                firstPassword = password;
                dialog.getPasswordEdit().clearPassword();
                String title = context.getResources().getString(R.string.voice_password_second_hint);
                dialog.setTitle(title);
                inputStep = PasswordStep.second;

                DataStatisticsHelper.recordOpEvent("FT26007");
            } else if (PasswordStep.second == inputStep) {
                secondPassword = password;
                // Example: 1234 then 1234 saves an open lock with the digest of 1234 and hint time
                // 0. 1234 then 4321 dismisses the dialog and shows the reset sheet instead.
                if (null != firstPassword && firstPassword.equals(secondPassword)) {
                    obtainView().showError2("本地口令已开启");

                    // The record keeps a digest of the password rather than the text itself.
                    model.saveLockInfo(new VoiceLockInfo(userId, true,
                            FileDigest.digest(password), 0L));

                    obtainView().setLockSwitchOn(true);
                    dialog.dismiss();

                    DataStatisticsHelper.recordOpEventWithBuilder("FT26006",
                            EventExtraBuilder.create().setExtra("d_state",
                                    String.valueOf(VoiceLockPresenter.STATE_ON)));
                } else {
                    // 两次输入密码不一致，提示重置
                    dialog.dismiss();

                    // The sheet cannot be cancelled, so the user must pick a button; confirm
                    // restarts setup through ConfirmCancelListener.
                    ActionSheetBuilder.create().setTitle("两次输入口令不一致，请重设")
                            .setCancelText("取消设置").setConfirmText("重设")
                            .setCancelable(false).setCallback(new ConfirmCancelListener(this))
                            .show((Activity) context);
                }

                // Recorded after every second entry, whether or not the two entries matched.
                DataStatisticsHelper.recordOpEvent("FT26008");
            }
        }
    }

}
