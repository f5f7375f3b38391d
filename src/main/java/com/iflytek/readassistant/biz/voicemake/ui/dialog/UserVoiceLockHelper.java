/*
 * Decides whether a password prompt is needed before a user-trained voice is used, shows the
 * password dialog, and compares the MD5 of the entered text with the stored lock password. Each
 * outcome is reported through a CheckPasswordListener. Configuration calls chained after
 * newInstance (setActionListener, setSettingVisibility, setIsToOff) should come before check,
 * since the dialog and its callbacks read those fields. A wrong password opens an error dialog:
 * its retry runs check again, and its forgot-password branch clears the user's lock info and logs
 * the account out. In normal mode a correct entry stamps the hint time, so the prompt is skipped
 * for the next two hours.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockPasswordManager;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.userprofile.IUserProfileModule;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 用户声音锁辅助类
 */
public final class UserVoiceLockHelper {

    static final String TAG = UserVoiceLockHelper.class.getSimpleName();

    /**
     * Used to build the dialogs and to get the input method service; the error and forgot-password
     * dialogs are only shown when this is an Activity.
     */
    Context mContext;


    /**
     * 是否变为关闭电子锁模式
     */
    boolean mIsToOff;

    /**
     * the layout mPasswordToSetting visibility mode
     */
    private int mSetVisibility = View.VISIBLE;

    /**
     * set check password action listener
     */
    private CheckPasswordListener mCheckListener;

    /**
     * Private, so instances are obtained only through newInstance.
     */
    private UserVoiceLockHelper(Context context) {
        this.mContext = context;
    }

    public static UserVoiceLockHelper newInstance(Context mContext) {
        return new UserVoiceLockHelper(mContext);
    }

    public UserVoiceLockHelper setActionListener(CheckPasswordListener getIdsListener) {
        this.mCheckListener = getIdsListener;
        return this;
    }

    /**
     * When no listener was set, returns a new listener whose methods all do nothing, so callers
     * can fire callbacks without null checks; the fallback is not stored, so each such call
     * creates a new object.
     */
    public CheckPasswordListener getCheckListener() {
        return mCheckListener == null ? new CheckPasswordListener() {
        } : mCheckListener;
    }

    public UserVoiceLockHelper setSettingVisibility(int visibility) {
        this.mSetVisibility = visibility;
        return this;
    }

    public UserVoiceLockHelper setIsToOff(boolean isToOff) {
        this.mIsToOff = isToOff;
        return this;
    }


    /**
     * check voice lock password with validate
     */
    public void checkVoicePassword() {
        // Checks against the speaker currently selected in CurrentSpeakerManager.
        checkVoicePassword(CurrentSpeakerManager.getInstance().getCurrentSpeaker());
    }

    /**
     * check voice lock password with validate
     *
     * @param speakerInfo speakerInfo
     */
    public void checkVoicePassword(SpeakerInfo speakerInfo) {
        // Voices the user did not train are not locked, so success is reported at once and no
        // dialog is shown.
        if (!UserTrainVoiceUtils.isTrainVoice(speakerInfo)) {
            getCheckListener().onSuccess();
            Logging.i(TAG, "speakerInfo is not userVoice");
            return;
        }
        check();
    }

    /**
     * check action
     */
    public void check() {
        // Without a logged-in user or user id no lock record can be looked up, so the check
        // passes.
        final UserInfo userInfo = UserSessionFactory.getUserSessionManager().getUserInfo();
        if (userInfo == null || userInfo.getUserId() == null) {
            getCheckListener().onSuccess();
            Logging.i(TAG, "userInfo is null or can not get userid");
            return;
        }


        // lockInfo may be null; isOpen and isBeyondTwoHour both return false for null, so a
        // missing record counts as no lock.
        VoiceLockInfo lockInfo = VoiceLockPasswordManager.getInstance().getLockInfoByUserId(userInfo.getUserId());

        // When switching the lock off, any open lock requires the password regardless of the
        // two-hour window; a password entered ten minutes ago still prompts here.
        if (mIsToOff) {
            if (isOpen(lockInfo)) {
                showPasswordInputDialog(lockInfo);
            } else {
                getCheckListener().onSuccess();
            }
            Logging.i(TAG, "current handle is tooff");
        } else {
            // 锁是开启并且已经过了两个小时的情况下弹出密码输入框否则直接认为认证成功
            if (isOpen(lockInfo) && isBeyondTwoHour(lockInfo)) {
                showPasswordInputDialog(lockInfo);
            } else {
                getCheckListener().onSuccess();
                Logging.i(TAG, "lock is close or has not beyond two hour");
            }
        }

    }

    /**
     * 显示密码输入框
     *
     * @param info info
     */
    public void showPasswordInputDialog(final VoiceLockInfo info) {
        // A new dialog is built on each call, and the settings entry takes the visibility stored
        // in mSetVisibility.
        final VoiceLockPasswordDialog dialog = new VoiceLockPasswordDialog(mContext);
        dialog.setSettingVisibility(mSetVisibility);

        // 设置输入完成后的事件监听
        dialog.setOnFinishInputListener(new VoiceLockPasswordDialog.OnInputFinishListener() {

            @Override
            public void inputFinish(String s) {
                // 清空密码
                dialog.getPasswordEditView().clearInputContent();
                dialog.dismiss();
                // The stored password is an MD5 digest, so the input is hashed before comparing;
                // info is the record passed in and is not reloaded.
                if (MD5Utils.md5Encode(s).equals(info.getVoicePassword())) {
                    Logging.i(TAG, "input password is right");
                    getCheckListener().onSuccess();
                    // Only normal mode refreshes the hint time; saving it makes isBeyondTwoHour
                    // false for the next two hours. In turn-off mode the record is left unchanged.
                    if (!mIsToOff) {
                        // 更新提示时间
                        info.setVoiceHintTime(System.currentTimeMillis());
                        VoiceLockPasswordManager.getInstance().saveLockInfo(info);
                    }
                } else {
                    Logging.i(TAG, "input password is error");
                    getCheckListener().onError();
                    // 显示本地口令错误弹框
                    showErrorHint(null);
                }
                // 密码输入完成统计(FT26012)
                DataStatisticsHelper.recordOpEvent("FT26012");

            }
        });

        // 设置弹框消失的监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
                // Runs on every dismissal (close button, settings link or finished input), so the
                // keyboard never stays open after the dialog.
                imm.hideSoftInputFromWindow(dialog.getPasswordEditView().getWindowToken(), 0);
                // Fires after input as well, so a listener may receive onSuccess or onError
                // together with onDismiss for the same prompt.
                getCheckListener().onDismiss();
                Logging.i(TAG, "dialog dimiss");
            }
        });

        // 设置弹框弹出的监听
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                getCheckListener().onDialogShow();
            }
        });

        // The dialog's show override asks for the soft keyboard to be visible before the window
        // appears.
        dialog.show();

        // 弹出密码输入框统计(FT26009)
        DataStatisticsHelper.recordOpEvent("FT26009");

    }


    /**
     * 显示错误的弹框
     */
    public void showErrorHint(final VoiceLockPasswordDialog dialog) {

        // CommonDialogHelper.show takes an Activity; with any other context the error dialog is
        // skipped after onError has already fired.
        if (!(mContext instanceof Activity)) {
            Logging.i(TAG, "context not convert to activity");
            return;
        }

        CommonDialogHelper.newInstance()
                .setTipText("本地口令错误，请重试！")
                .setCancelText("忘记密码")
                .setConfirmText("重试")
                .setOutTouchCancelable(true)
                .setCloseIconVisibility(View.VISIBLE)
                .setConfirmTextColor(R.color.blue_0B9FFF)
                .setActionListener(new CommonDialogHelper
                        .ActionListener() {

                    @Override
                    public boolean onConfirmed() {
                        // Retry re-runs the whole check, reloading the lock info from the manager,
                        // so a fresh password dialog opens if one is still required.
                        check();
                        return super.onConfirmed();
                    }

                    @Override
                    public boolean onCanceled() {

                        // Null when called from the password dialog's input handler, which has
                        // already dismissed that dialog.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // 显示忘记密码弹框
                        showForgotPasswordHint();

                        return super.onCanceled();
                    }

                }).show((Activity) mContext);
    }

    /**
     * 显示忘记密码后的弹框
     */
    final void showForgotPasswordHint() {

        if (!(mContext instanceof Activity)) {
            Logging.i(TAG, "context not convert to activity");
            return;
        }
        // Read when the hint is shown; the confirm handler uses this user's id to clear the lock.
        final UserInfo userInfo = UserSessionFactory.getUserSessionManager().getUserInfo();

        CommonDialogHelper.newInstance()
                .setTipText("继续操作会退出当前账号，\n待重新登录后本地口令会自\n动删除，是否继续？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmTextColor(R.color.blue_0B9FFF)
                .setCloseIconVisibility(View.VISIBLE)
                .setOutTouchCancelable(true)
                .setActionListener(new CommonDialogHelper.ActionListener() {

                    @Override
                    public boolean onConfirmed() {

                        // The listener is told before the lock record is cleared and the account
                        // is logged out.
                        getCheckListener().onLogout();

                        // 删除用户口令
                        VoiceLockPasswordManager.getInstance().clearLockInfo(userInfo.getUserId());
                        // 账号退出登录
                        IUserProfileModule userProfileModule = (IUserProfileModule) ModuleFactory.getModule(IUserProfileModule.class);
                        // Logout goes through the module obtained from ModuleFactory.
                        userProfileModule.logout();

                        return super.onConfirmed();

                    }

                    @Override
                    public boolean onCanceled() {
                        // Cancelling only reports onCancel; no password dialog is reopened.
                        getCheckListener().onCancel();
                        return super.onCanceled();
                    }
                })
                .show((Activity) mContext);
    }


    /**
     * Null lock info counts as closed.
     */
    private static boolean isOpen(VoiceLockInfo lockInfo) {
        return lockInfo != null && lockInfo.isVoiceLockOpen();
    }

    // 密码提示时间是否超过2小时
    private static boolean isBeyondTwoHour(VoiceLockInfo lockInfo) {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms. A hint stamped 7,200,001 ms ago returns true and
        // prompts again. Math.abs makes a hint time in the future count by its distance too, so a
        // time more than two hours ahead also prompts.
        return lockInfo != null &&
                Math.abs(System.currentTimeMillis() - lockInfo.getVoiceHintTime()) > 2 * 60 * 60 * 1000;
    }


    /**
     * 检测密码的事件
     */
    public static abstract class CheckPasswordListener {

        /**
         * 密码校验成功
         */
        public void onSuccess() {
        }

        /**
         * dialog dismiss event
         */
        public void onDismiss() {

        }

        /**
         * 密码校验失败
         */
        public void onError() {
        }

        /**
         * 取消校验
         */
        public void onCancel() {
        }

        /**
         * 密码弹框弹出时的回调
         */
        public void onDialogShow() {
        }

        /**
         * 选择重新登录
         */
        public void onLogout() {
        }

    }
}
