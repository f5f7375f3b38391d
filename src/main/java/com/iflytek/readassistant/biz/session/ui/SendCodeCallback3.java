/*
 * Reports the result of a verification-code request. On failure it also stops the resend countdown
 * and restores the send button.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.log.SdkLog;

class SendCodeCallback3 implements LoginCallback {

    final PhoneRegisterActivity activity;

    SendCodeCallback3(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        activity.showError2("下发验证码成功");
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        SdkLog.debug("PhoneRegisterActivity", "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
        activity.showError2("下发验证码失败");
        // cancel() alone does not call onFinish(), so onFinish() is invoked directly to re-enable
        // the send button and restore its text. The null check covers a failure that arrives
        // before any timer was set.
        if (null != activity.countDownTimer) {
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
        }
    }
}
