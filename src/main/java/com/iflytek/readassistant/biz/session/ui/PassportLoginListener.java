/*
 * Turns the outcome of a passport SNS authorization into app state. Cancel and failure show a
 * message and hide the loading indicator, while the interim success callback only shows a progress
 * message. onSuccessUser then either stores the returned account as the signed-in user or, when no
 * account info came back, sends the first candidate user to the bind phone screen. Both of those
 * paths close the login activity, but a null result or an unusable user list stops early and
 * leaves it open.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.token.TokenManager;

class PassportLoginListener implements SnsAuthCallback {
    final PhoneLoginActivity activity;

    PassportLoginListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String errorCode) {
        activity.showError2("登录取消");
        activity.showLoading(false);
    }

    @Override
    public void onFailure(String errorCode, String description, String platformCode) {
        SdkLog.info("PhoneLoginActivity", "onLoginError  s=" + errorCode + " desc=" + description);

        activity.showError2("登录失败");
        activity.showLoading(false);
        // Sets the token manager's received-error flag only for error code 900005, and clears it
        // for every other failure code.
        TokenManager.getInstance().setReceivedError("900005".equals(errorCode));
    }

    @Override
    public void onSuccess(Bundle data, String errorCode) {
        activity.showError2("正在获取用户信息");
    }

    @Override
    public void onSuccessUser(AccountAndUserInfo accountAndUserInfo, String platform) {
        // Loading is hidden first so every exit below, including the early returns, leaves the
        // indicator off.
        activity.showLoading(false);
        SdkLog.info("PhoneLoginActivity", "accountAndUserInfo=" + accountAndUserInfo);
        if (accountAndUserInfo == null) {
            activity.showError2("登录异常");
            return;
        }
        if (accountAndUserInfo.getAccountInfo() != null) {
            SdkLog.info("PhoneLoginActivity", "onLoginSuccess over");
            UserInfo userInfo = ProtoEntityParseUtils.parseAccountToUserInfo(accountAndUserInfo.getAccountInfo());
            SdkLog.info("PhoneLoginActivity", "userInfo=" + userInfo);
            // The parsed user is stored whole, then by field, and cached with the passport
            // platform; the two pending account-update settings are reset to empty strings and
            // user action data is initialised after the session is saved.
            UserSessionProvider.getUserSession().saveOriginalUserInfo(userInfo);
            UserSessionProvider.getUserSession().saveUserInfo(userInfo.getUserId(),
                    userInfo.getUserName(), userInfo.getNickname(),
                    userInfo.getFigureUrl(), userInfo.getSid(), userInfo.getResourceId());
            AccountPlatform.setCacheUserInfo(userInfo);
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME", "");
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID", "");
            UserActionDataManager.getInstance().init();
        } else {
            SdkLog.info("PhoneLoginActivity", "onLoginSuccess but need go to bind phone");

            if (CollectionUtils.isEmpty(accountAndUserInfo.getUserInfoList())) {
                activity.showError2("登录异常");
                return;
            }

            Bundle data = new Bundle();

            // Only the first entry of the user info list is forwarded; it travels to
            // BindPhoneActivity as a Serializable extra under EXTRA_USER_INFO.
            UserInfo info2 = (UserInfo) accountAndUserInfo.getUserInfoList().get(0);
            if (info2 == null) {
                activity.showError2("登录异常");
                return;
            }
            SdkLog.info("PhoneLoginActivity", "onLoginSuccess but need go to bind phone");
            data.putSerializable("EXTRA_USER_INFO", info2);

            AndroidUtil.gotoActivity(activity, BindPhoneActivity.class, data);
        }
        activity.finish();
    }
}
