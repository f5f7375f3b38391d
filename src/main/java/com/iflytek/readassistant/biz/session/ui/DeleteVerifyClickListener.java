/*
 * Drives the delete-account verification page. The send button defers to the activity's
 * sendVerifyCode. Submit trims the typed code and checks it with AccountPlatform.verifyCode
 * against the activity's phone number. On success it opens the result page and closes this one.
 * Submit stays disabled while a check is pending.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;

/**
 * Clicks on the delete-account verification page: cancel closes it, send requests a code, and
 * submit checks the code and then opens AccountDeleteResultActivity.
 */
class DeleteVerifyClickListener implements View.OnClickListener {
    final AccountDeleteVerifyActivity activity;

    DeleteVerifyClickListener(AccountDeleteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_verify_cancel:
                activity.finish();
                break;
            case R.id.delete_verify_sms_send:
                activity.sendVerifyCode();
                break;
            case R.id.delete_verify_submit:
                String code = activity.codeInput.getText().toString().trim();
                // A blank or all-space code is rejected with a toast before any request is made.
                if (code.length() == 0) {
                    activity.showToast("输入验证码");
                    return;
                }
                // Disabled until a callback arrives, so repeated taps cannot start a second check;
                // both callbacks enable it again.
                activity.submitView.setEnabled(false);
                AccountPlatform.verifyCode(null, null, activity.phoneNumber, code,
                        VerifyScene.BIND_PHONE, new LoginCallback() {
                            @Override
                            public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
                                activity.submitView.setEnabled(true);
                                AndroidUtil.gotoActivity(activity, AccountDeleteResultActivity.class, null);
                                // Finishing after starting the result page keeps this page out of
                                // the back stack.
                                activity.finish();
                            }

                            @Override
                            public void onLoginFailure(String errCode, String msg) {
                                activity.submitView.setEnabled(true);
                                // The error code and message are not shown; the user can correct
                                // the code and submit again.
                                activity.showToast("验证失败");
                            }
                        });
                break;
            default:
                break;
        }
    }
}
