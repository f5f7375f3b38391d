/*
 * A centered dialog with rounded corners that inflates the voice-lock password layout and passes
 * the entered password to an OnInputFinishListener. The base class builds the body through
 * bindBodyView and onBodyViewBind, which fill the view fields. The setters read those fields, so
 * they rely on the binding having run; UserVoiceLockHelper calls them right after construction and
 * before show. The close and settings views are handled in onClick, which dismisses the dialog in
 * both cases and records a statistics event.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.voicemake.ui.UserVoiceLockActivity;
import com.iflytek.readassistant.dependency.base.ui.view.PasswordEditText;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * 声音锁密码输入框
 */
public class VoiceLockPasswordDialog extends AbsComposeDialog implements View.OnClickListener {

    private static final String TAG = "VoiceLockPasswordDialog";

    /**
     * 关闭按钮
     */
    private View mPasswordClose;

    /**
     * 跳转到设置页面设置密码
     */
    private View mPasswordToSetting;

    /**
     * 标题
     */
    private TextView mPasswordTitle;

    /**
     * 密码的输入框
     */
    private PasswordEditText mPasswordEditView;


    /**
     * 构造器
     *
     * @param context context
     */
    public VoiceLockPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View bindBodyView(Context context) {
        // Inflated without a parent; the base class decides where the body view is placed.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_voice_password, null);
    }

    @Override
    protected void onBodyViewBind(View bodyView) {
        super.onBodyViewBind(bodyView);

        mPasswordClose = bodyView.findViewById(R.id.iv_voice_password_colse);
        mPasswordToSetting = bodyView.findViewById(R.id.iv_voice_password_setting);

        // Both clicks go to this dialog's onClick, which tells them apart by view id.
        mPasswordClose.setOnClickListener(this);
        mPasswordToSetting.setOnClickListener(this);

        mPasswordTitle = (TextView) bodyView.findViewById(R.id.tv_voice_password_title);
        mPasswordEditView = (PasswordEditText) bodyView.findViewById(R.id.password_edit_view);

    }

    /**
     * 设置完成输入的监听
     *
     * @param listener listener
     */
    public void setOnFinishInputListener(final OnInputFinishListener listener) {
        // Replaces any listener already on the edit view. Every value reported through
        // onPasswordChanged is forwarded to inputFinish, and with a null listener these events are
        // ignored.
        mPasswordEditView.setPasswordChangeListener(new PasswordEditText.PasswordInputListener() {

             @Override
            public void onPasswordChanged(String password) {
                if (listener != null) {
                    listener.inputFinish(password);
                }
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setTitle(String title) {
        mPasswordTitle.setText(title);
    }

    /**
     * 设置密码键盘样式
     *
     * @param style
     */
    public void setPassworEditdStyle(PasswordEditText.ItemSpaceMode style) {
        mPasswordEditView.setItemSpaceMode(style);
    }

    /**
     * 设置密码设置View的显示模式
     * @param visible  View.GONE/View.VISIBLE
     */
    public void setSettingVisibility(int visible){
        // View.GONE hides the only entry in this dialog that opens UserVoiceLockActivity.
        mPasswordToSetting.setVisibility(visible);
    }

    /**
     * 获取密码输入框View对象
     *
     * @return PasswordEditText
     */
    public PasswordEditText getPasswordEditView() {
        return mPasswordEditView;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getRadius() {
        // A 5 dp corner radius converted to pixels for the current screen density.
        return (int) DimensionUtils.dip2px(5.0);
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void show() {
        // 自动弹起键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The soft input mode is set before super.show, so the keyboard opens as the window
        // appears.
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_password_colse:
                // Dismissing also triggers any OnDismissListener, such as the helper's, which
                // hides the keyboard and reports onDismiss.
                dismiss();
                // 关闭弹框行为（FT26010）
                DataStatisticsHelper.recordOpEvent("FT26010");
                break;
            case R.id.iv_voice_password_setting:
                // 跳转到设置页面
                ActivityUtil.gotoActivity(mContext, UserVoiceLockActivity.class, null);
                // 前往设置页（FT26011）
                DataStatisticsHelper.recordOpEvent("FT26011");
                // The dialog is closed only after the settings activity has been started.
                dismiss();
                break;
            default:

                break;
        }
    }


    /**
     * 密码校验事件
     *
     */
    public interface OnInputFinishListener {

        /**
         * 密码完成输入时的回调
         */
        void inputFinish(String password);

    }

}
