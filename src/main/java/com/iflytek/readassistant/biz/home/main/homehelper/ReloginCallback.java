/*
 * Handles the result of the automatic re-login started by HomeAccountUpdateHelper.reLogin. A
 * failure falls back to the interactive login. A success with account info stores the user
 * session, caches it in AccountPlatform, and clears the saved migration id and name. A success
 * with only user info sends the user to BindPhoneActivity. onSuccess and onCancel do nothing.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

class ReloginCallback implements SnsAuthCallback {
    final HomeAccountUpdateHelper helper;
    ReloginCallback(HomeAccountUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        SdkLog.info("HomeAccountUpdateHelper", "onLoginError  s=" + s + " desc=" + s1);
        // Every failure code leads to the same manual login; only s and s1 are logged.
        UserSessionProvider.getUserSession().login(helper.getActivityContext(), null);
    }

    @Override
    public void onSuccess(Bundle bundle, String s) {
    }

    @Override
    public void onSuccessUser(AccountAndUserInfo accountAndUserInfo, String s) {
        SdkLog.info("HomeAccountUpdateHelper", "onLoginSuccess accountAndUserInfo=" + accountAndUserInfo);

        // A null result is ignored, and the saved id and name stay in place.
        if (accountAndUserInfo == null) {
            return;
        }
        UserInfo infoSDK = null;
        // Account info present means the login is complete. The session is saved as original info,
        // then as cached fields, then in the SDK cache, in that order.
        if (accountAndUserInfo.getAccountInfo() != null) {
            infoSDK = ProtoEntityParseUtils
                    .parseAccountToUserInfo(accountAndUserInfo.getAccountInfo());
            SdkLog.info("HomeAccountUpdateHelper", "onLoginSuccess over userInfo=" + infoSDK.toString());
            UserSessionProvider.getUserSession().saveOriginalUserInfo(infoSDK);
            //将用户信息写入缓存
            UserSessionProvider.getUserSession()
                    .saveUserInfo(infoSDK.getUserId(), infoSDK.getUserName(),
                            infoSDK.getNickname(), infoSDK.getFigureUrl(),
                            infoSDK.getSid(), infoSDK.getResourceId());
            AccountPlatform.setCacheUserInfo(infoSDK);
            // Both saved migration keys are reset to empty strings only after the account has been
            // restored.
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID", "");
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME", "");
        } else {
            // Without account info, only the first user entry is used. An empty list ends handling
            // and keeps the saved keys.
            if (CollectionUtils.isEmpty(accountAndUserInfo.getUserInfoList())) {
                return;
            }
            infoSDK = accountAndUserInfo.getUserInfoList().get(0);
            SdkLog.info("HomeAccountUpdateHelper",
                    "onLoginSuccess but need go to bind phone userInfo=" + infoSDK.toString());
            Bundle extras = new Bundle();
            extras.putSerializable("EXTRA_USER_INFO", infoSDK);
            AndroidUtil.gotoActivity(helper.getActivityContext(),
                    BindPhoneActivity.class, extras);
        }
    }

    @Override
    public void onCancel(String s) {

    }
}
