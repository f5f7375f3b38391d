/*
 * Decides whether the current voice use must first be unlocked with the local password. A caller
 * builds it with create, optionally sets a callback, the settings-button visibility and skipCheck,
 * then calls checkCurrentUser, checkSpeaker or checkLock. Non-PTT speakers, missing users and
 * disabled locks pass straight to onVerifySuccess, as do locks confirmed within two hours unless
 * skipCheck is set. Otherwise a VoicePasswordDialog opens, and its listener objects call back into
 * this checker for verification, retry and logout, with every outcome reported through the
 * VoiceLockCallback.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockInfoManager;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 用户音库锁辅助类
 */

public final class UserVoiceLockChecker {


    static final String TAG = "d";

    /**
     * Read only through getDialog, which substitutes a no-op callback while this is null.
     */
    private VoiceLockCallback dialog;

    /**
     * Also read by PasswordVerifyListener: when set, the two-hour window is ignored and a correct
     * entry does not restamp the hint time.
     */
    boolean skipCheck;

    /**
     * Applied to the settings button of each password dialog; visible by default.
     */
    private int settingVisibility = View.VISIBLE;

    /**
     * Used for the dialogs and the keyboard service; the action sheets need it to be an Activity.
     */
    Context context;

    private UserVoiceLockChecker(Context context){
        this.context = context;
    }

    public static UserVoiceLockChecker create(Context context){
        return new UserVoiceLockChecker(context);
    }

    public UserVoiceLockChecker setDialog(VoiceLockCallback callback){
        this.dialog = callback;
        return this;
    }

    public VoiceLockCallback getDialog(){
        if(dialog == null){
            // Returns a fresh no-op instance on each call, so callers never need a null check.
            return new DefaultVoiceLockCallback(this);
        }
        return dialog;
    }

    public UserVoiceLockChecker setSettingVisibility(int visibility){
        this.settingVisibility = visibility;
        return this;
    }

    public UserVoiceLockChecker setSkipCheck(boolean skipCheck){
        this.skipCheck = skipCheck;
        return this;
    }

    public void checkCurrentUser(){
        checkSpeaker(SpeakerManager.getInstance().getRecentSpeaker());
    }

    public void checkSpeaker(SpeakerInfo speakerInfo){

        // Speakers that VoiceMakeHelper.isPttSpeaker rejects are never locked.
        if(!VoiceMakeHelper.isPttSpeaker(speakerInfo)){
            getDialog().onVerifySuccess();
            SdkLog.info(TAG, "speakerInfo is not userVoice");
            return;
        }

        checkLock();
    }

    public void checkLock(){
        UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
        // Without a user id there is no lock info to look up, so access is granted.
        if (userInfo == null || userInfo.getUserId() == null){
            getDialog().onVerifySuccess();
            SdkLog.info(TAG, "userInfo is null or can not get userid");
            return;
        }

        VoiceLockInfo lockInfo = VoiceLockInfoManager.getInstance().getLockInfo(userInfo.getUserId());
        // 跳过时间检查时，只要锁已开启就要求输入口令
        if (skipCheck){
            // With skipCheck set and the lock off, verification passes.
            if (isLockEnabled(lockInfo)){
                showPasswordDialog(lockInfo);
            } else {
                getDialog().onVerifySuccess();
            }
            SdkLog.info(TAG, "current handle is tooff");
        }else if (!isLockEnabled(lockInfo) || !isLockExpired(lockInfo)){
            getDialog().onVerifySuccess();
            SdkLog.info(TAG, "lock is close or has not beyond two hour");
        }else {
            showPasswordDialog(lockInfo);
        }
    }

    public void showPasswordDialog(final VoiceLockInfo lockInfo){

        // A new dialog per check; its listeners hold this checker and the lock info read in
        // checkLock.
        VoicePasswordDialog dialog = new VoicePasswordDialog(context);

        dialog.setSettingVisibility(settingVisibility);

        dialog.setPasswordListener(new PasswordVerifyListener(this, dialog, lockInfo));

        dialog.setOnDismissListener(new VoiceLockDismissListener(this, dialog));

        dialog.setOnShowListener(new VoiceLockShowListener(this));

        dialog.show();

        DataStatisticsHelper.recordOpEvent("FT26009");
    }

    /**
     * A non-null dialog is closed by the forgot-password branch; the wrong-password path passes
     * null.
     */
    public void showRetryDialog(VoicePasswordDialog dialog){
        // With a context that is not an Activity the retry sheet is skipped, and no event follows
        // onVerifyFailed.
        if (!(context instanceof Activity)){
            SdkLog.info(TAG, "context not convert to activity");
            return;
        }

        ActionSheetBuilder.create()
                .setTitle("本地口令错误，请重试！")
                .setCancelText("忘记密码")
                .setConfirmText("重试")
                .setCancelable(true)
                .setCloseVisibility(View.VISIBLE)
                .setConfirmColor(R.color.blue_0B9FFF)
                .setCallback(new VoiceLockPositiveAction(this, dialog))
                .show((Activity)context);
    }


    final void showLogoutConfirm(){
        if (!(context instanceof Activity)){
            SdkLog.info(TAG, "context not convert to activity");
            return;
        }

        // Captured now and used later by LogoutAction to delete this user's lock info.
        final UserInfo userInfo =  UserSessionProvider.getUserSession().getUserInfo();

        ActionSheetBuilder.create()
                .setTitle("继续操作会退出当前账号，\n待重新登录后本地口令会自\n动删除，是否继续？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmColor(R.color.blue_0B9FFF)
                .setCloseVisibility(View.VISIBLE)
                .setCancelable(true)
                .setCallback(new LogoutAction(this, userInfo))
                .show((Activity)context);
    }

    private static boolean isLockEnabled(VoiceLockInfo lockInfo){
        if (lockInfo == null || !lockInfo.getVoiceLockOpen()){
            return false;
        }
        return true;
    }

    private static boolean isLockExpired(VoiceLockInfo lockInfo){
        // The absolute difference is used, so a hint time in the future also counts by its
        // distance; null lock info is never expired.
        if (lockInfo == null ||
            Math.abs(System.currentTimeMillis() - lockInfo.getVoiceHintTime()) <= 2 * 60 * 60 * 1000){
                return false;
        }
        return true;
    }

    /**
     * The empty defaults let callers override only the events they need.
     */
    public static abstract class VoiceLockCallback{
        public void onVerifySuccess(){}
        public void onVerifyFailed(){}
        public void onLogout(){}
        public void onCancel(){}
        public void onShow(){}
        public void onDismiss(){}
    }

}
