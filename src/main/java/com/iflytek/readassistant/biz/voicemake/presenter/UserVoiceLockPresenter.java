/*
 * Drives a per-user voice-lock switch backed by a stored lock record for the session user. The
 * constructor reads the user id once, and every query or write goes to the model by that id.
 * handleVoiceLock picks one of three paths. With no record it runs a two-step password entry in
 * one dialog, saving a hashed record when both entries match. With an open lock it verifies the
 * password through a helper before disabling. With a closed lock it re-enables the existing record
 * without asking. The two entries are kept in presenter fields between dialog callbacks, and
 * statistics events are recorded on each switch change.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceLockModel;
import com.iflytek.readassistant.biz.voicemake.presenter.interfaces.IUserVoiceLockPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.dialog.UserVoiceLockHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialog.VoiceLockPasswordDialog;
import com.iflytek.readassistant.biz.voicemake.ui.interfaces.IUserVoiceLockView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 用户锁定声音presenter
 */

public class UserVoiceLockPresenter extends BasePresenter<IVoiceLockModel, IUserVoiceLockView>
        implements IUserVoiceLockPresenter {

    /**
     * Stays null when the session has no user info; every model lookup and save in this class is
     * then skipped.
     */
    String mUserId;

    private Context mContext;

    private static final String TAG = UserVoiceLockPresenter.class.getSimpleName();

    /**
     * Holds the first entry between the two inputFinish calls so the second entry can be compared
     * against it.
     */
    private String mFirstInput;
    private String mSecondInput;

    private static final int SWITCH_TO_ON = 1;

    private static final int SWITCH_TO_OFF = 0;

    /**
     * The user id is read only here, so the presenter acts for whoever was logged in when it was
     * built.
     */
    public UserVoiceLockPresenter(Context context) {
        mContext = context;
        UserInfo userInfo = UserSessionFactory.getUserSessionManager().getUserInfo();
        Logging.i(TAG,"userInfo="+userInfo);
        if (userInfo != null) {
            mUserId = userInfo.getUserId();
        }
    }

    @Override
    public boolean isFirstSetPassword() {
        if (mUserId != null && mModel != null) {
            if (mModel.getLockInfoByUserId(mUserId) != null) {
                Logging.i(TAG,"lockInfo"+mModel.getLockInfoByUserId(mUserId));
                return false;
            }

        }
        return true;
    }

    @Override
    public boolean isLockOpen() {
        if (mUserId != null && mModel != null) {
            if (mModel.getLockInfoByUserId(mUserId) != null) {
                Logging.i(TAG,"lockInfo="+mModel.getLockInfoByUserId(mUserId).toString());
                return mModel.getLockInfoByUserId(mUserId).isVoiceLockOpen();
            }
            return false;
        }
        return false;
    }

    @Override
    public void refreshCurretState() {
        // With no record isFirstSetPassword is true, so the switch is shown off without consulting
        // isLockOpen.
        boolean isOpen = !isFirstSetPassword() && isLockOpen();
        getView().refreshSwitch(isOpen);
    }

    @Override
    public void handleVoiceLock() {
        if (isFirstSetPassword()) {
            handleFirstVoiceLock();
        } else {
            if (isLockOpen()) {
                handleVoiceLockToOff();
            } else {
                handleVoiceLockToOn();
            }
        }
    }

    @Override
    public void handleFirstVoiceLock() {
        // Each setup gets a fresh listener in the first step and its own dialog, so a retry
        // restarts from the first entry.
        OnInputFinishListener listener  = new OnInputFinishListener(LockInputType.first);
        showPasswordDialog(mContext.getResources().getString(R.string.voice_password_first_hint),listener);

    }

    @Override
    public void handleVoiceLockToOn() {
        if (mModel != null) {
            if (mUserId != null) {
                VoiceLockInfo lockInfo = mModel.getLockInfoByUserId(mUserId);
                if (lockInfo != null) {
                    lockInfo.setVoiceLockOpen(true);
                    lockInfo.setVoiceHintTime(0L);
                    mModel.saveLockInfo(lockInfo);
                    getView().refreshSwitch(true);
                    DataStatisticsHelper.recordOpEvent("FT26006", EventExtraBuilder.newBuilder()
                            .setExtra("d_state", String.valueOf(SWITCH_TO_ON)));
                } else {
                    handleFirstVoiceLock();
                }
            }
        }
    }

    @Override
    public void handleVoiceLockToOff() {
        // The helper runs in off mode and asks for the password. Only on success is the enabled
        // flag cleared via updateEableState. The record is kept, so the next toggle takes the
        // reopen path instead of setup.
        UserVoiceLockHelper.newInstance(mContext).setIsToOff(true).setSettingVisibility(View.GONE)
                .setActionListener(new UserVoiceLockHelper.CheckPasswordListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        getView().refreshSwitch(false);
                        mModel.updateEableState(mUserId,false);
                        getView().showToast("本地口令已关闭");
                        DataStatisticsHelper.recordOpEvent("FT26006", EventExtraBuilder.newBuilder()
                                .setExtra("d_state", String.valueOf(SWITCH_TO_OFF)));
                    }
                }).check();
    }



    /**
     * The dialog is bound before it is shown so inputFinish can clear, retitle and dismiss the
     * same dialog.
     */
    private void showPasswordDialog(String titleString, OnInputFinishListener listener){
        final VoiceLockPasswordDialog dialog = new VoiceLockPasswordDialog(mContext);
        listener.bindDialog(dialog);
        dialog.setOnFinishInputListener(listener);
        dialog.setTitle(titleString);
        dialog.setSettingVisibility(View.GONE);
        dialog.show();
    }

    /**
     * A small state machine over LockInputType: the first input advances it to second, and both
     * steps use one dialog.
     */
    class OnInputFinishListener implements VoiceLockPasswordDialog.OnInputFinishListener {

        private VoiceLockPasswordDialog mPasswordDialog;

        private LockInputType mInputType;

        OnInputFinishListener(LockInputType inputType){
            mInputType = inputType;
        }

        public void bindDialog(VoiceLockPasswordDialog dialog){
            mPasswordDialog = dialog;
        }

        @Override
        public void inputFinish(String password) {
            Logging.i(TAG,"inputType="+mInputType);
            // The first step stores the entry, clears the field, switches to the confirm title and
            // advances the state without closing the dialog.
            if (LockInputType.first == mInputType){
                mFirstInput = password;
                mPasswordDialog.getPasswordEditView().clearInputContent();
                String hintString = mContext.getResources().getString(R.string.voice_password_second_hint);
                mPasswordDialog.setTitle(hintString);

                mInputType = LockInputType.second;
                DataStatisticsHelper.recordOpEvent("FT26007");
            } else if (LockInputType.second == mInputType){
                // 二次输入口令完成
                mSecondInput = password;
                // For example, "1234" then "1234" saves a record with the user id, open true, the
                // MD5 of "1234" and hint time 0. "1234" then "4321" dismisses the dialog and
                // offers a reset, which calls handleFirstVoiceLock again.
                if (mFirstInput != null && mFirstInput.equals(mSecondInput)){
                    // 两次口令一致，设置成功
                    getView().showToast("本地口令已开启");
                    // Only the MD5 hash of the password is persisted, not the plain text.
                    mModel.saveLockInfo(new VoiceLockInfo(mUserId,true,
                            MD5Utils.md5Encode(password),0L));
                    getView().refreshSwitch(true);
                    mPasswordDialog.dismiss();
                    DataStatisticsHelper.recordOpEvent("FT26006", EventExtraBuilder.newBuilder()
                            .setExtra("d_state", String.valueOf(SWITCH_TO_ON)));
                } else {
                    // 两次口令不一致，设置失败
                    mPasswordDialog.dismiss();
                    // The cast requires the presenter's context to be an Activity.
                    CommonDialogHelper.newInstance()
                            .setTipText("两次输入口令不一致，请重设")
                            .setCancelText("取消设置")
                            .setConfirmText("重设")
                            .setOutTouchCancelable(false)
                            .setActionListener(new CommonDialogHelper.ActionListener(){
                                @Override
                                public boolean onConfirmed() {
                                    handleFirstVoiceLock();
                                    return super.onConfirmed();
                                }
                            }).show((Activity) mContext);
                }
                // Recorded after every second entry, whether or not it matched.
                DataStatisticsHelper.recordOpEvent("FT26008");
            }
        }
    }

    /**
     * Only first and second are used by the listener in this class.
     */
    public enum LockInputType {
        first,
        second,
        tooff,
        check
    }

}
