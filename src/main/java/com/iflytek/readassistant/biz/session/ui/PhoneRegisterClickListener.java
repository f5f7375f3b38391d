/*
 * Handles taps on the registration and password-recovery form. The ensure button hides the
 * keyboard and then either submits password recovery or submits registration, depending on
 * findPasswordMode. Other views open the agreement, request a verification code, or switch the
 * password field between masked and visible.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PhoneRegisterClickListener implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_register_agreement_btn:
                activity.showAgreement();
                break;
            case R.id.phone_register_ensure_btn:
                // Any view in the window gives a valid token for hiding the keyboard. The checkbox
                // view is used here.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.showPasswordCheckBox.getWindowToken(), 0);
                // With findPasswordMode set, the same button submits password recovery instead of
                // registration. Only the registration path records a statistics event.
                if (activity.findPasswordMode) {
                    activity.submitFindPassword();
                } else {
                    // 注册
                    activity.submitRegister();

                    // 发送注册事件
                    DataStatisticsHelper.recordOpEvent("FT04021");
                }
                break;
            case R.id.phone_register_verification_btn:
                activity.sendVerifyCode();
                break;
            case R.id.phone_register_password_checkbox:
                // By the time the click listener runs, the checkbox has already toggled, so
                // isChecked is the new state: unchecked masks the password and checked shows it.
                if (!activity.showPasswordCheckBox.isChecked()) {
                    activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the caret, so it is put back at the end of
                    // the current text. The same is done in the visible branch.
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                } else {
                    activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                }
                break;
            default:
                break;
        }
    }

}
