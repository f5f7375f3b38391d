/*
 * Result of the send-code request on the account-verify page. Success shows a message and starts
 * the countdown. Failure logs the error code and message, shows a fixed error, and restores the
 * send button's label and enabled state.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.log.SdkLog;

class VerifyCodeCallback implements LoginCallback {
    final AccountVerifyActivity activity;

    VerifyCodeCallback(AccountVerifyActivity activity) {
        this.activity = activity;
    }

    public void onLoginSuccess(AccountAndUserInfo info) {
        activity.showError2("下发验证码成功");
        activity.countDownTimer.start();
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        // The error code and text go only to the debug log; the user sees one fixed message.
        SdkLog.debug("AccountDeleteVerifyActivity",
                "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
        activity.showError2("下发验证码失败");
        activity.sendCodeButton.setText("发送验证码");
        activity.sendCodeButton.setEnabled(true);
    }

}
