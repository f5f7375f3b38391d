/*
 * Centered dialog with a password entry, a close button and a settings button. onBodyAdded binds
 * the views and routes both button taps to onClick. setPasswordListener, setSettingVisibility and
 * the other setters touch those views, so they work only after the body has been added. Entered
 * passwords reach the caller through PasswordInputForwarder and the PasswordInputListener
 * interface.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.voicemake.ui.UserVoiceLockActivity;
import com.iflytek.readassistant.dependency.base.ui.view.PasswordEditText;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 本地口令操作框
 */

public class VoicePasswordDialog extends ButtonDialog implements View.OnClickListener {

    public VoicePasswordDialog(Context context) {
        super(context);


    }

    private static final String TAG = "k";

    private PasswordEditText passwordEdit;

    private TextView titleView;

    private View closeView;

    private View settingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_voice_password, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);

        closeView = bodyView.findViewById(R.id.iv_voice_password_colse);
        settingView = bodyView.findViewById(R.id.iv_voice_password_setting);

        closeView.setOnClickListener(this);
        settingView.setOnClickListener(this);

        titleView = (TextView) bodyView.findViewById(R.id.tv_voice_password_title);
        passwordEdit = (PasswordEditText)bodyView.findViewById(R.id.password_edit_view);
    }

    public void setPasswordListener(final PasswordInputListener listener){
        // Replaces any earlier listener on the edit view; the forwarder tolerates a null listener.
        passwordEdit.setPasswordChangeListener(new PasswordInputForwarder(this, listener));
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    /**
     * Sets the spacing mode of the password item boxes; no watcher is attached here.
     */
    public void setPasswordWatcher(PasswordEditText.ItemSpaceMode spaceMode){
        passwordEdit.setItemSpaceMode(spaceMode);
    }

    public void setSettingVisibility(int visibility){
        settingView.setVisibility(visibility);
    }

    public PasswordEditText getPasswordEdit() {
        // Exposed so that listeners can clear the entry and take its window token for hiding the
        // keyboard.
        return passwordEdit;
    }

    @Override
    protected int getRadius() {
        // Only the radius of all corners is overridden here, at 5 dp.
        return DisplayUtils.dpToPxStatic(5.0);
    }

    @Override
    public void show() {

        // Set before each show so the keyboard opens with the dialog; VoiceLockDismissListener
        // hides it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        super.show();
    }

    @Override
    public void onClick(View view) {
        // Close only dismisses; settings opens UserVoiceLockActivity first and then dismisses, so
        // the dismiss listener fires in both cases. Each tap is counted in statistics.
        switch (view.getId()){
            case R.id.iv_voice_password_colse:
                dismiss();
                DataStatisticsHelper.recordOpEvent("FT26010");
                break;
            case R.id.iv_voice_password_setting:
                AndroidUtil.gotoActivity(context, UserVoiceLockActivity.class, null);
                DataStatisticsHelper.recordOpEvent("FT26011");
                dismiss();
                break;
        }

    }

    /**
     * Receives the password as PasswordEditText reports it, through PasswordInputForwarder.
     */
    public interface PasswordInputListener{
        void onPasswordEntered(String password);
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
