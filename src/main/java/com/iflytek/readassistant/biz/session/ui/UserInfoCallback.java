/*
 * Completes the phone login after the second request. A LoginResponse result is turned into a
 * UserInfo, stored as the signed-in user, cached with the passport platform and recorded as a
 * successful FT04017 event before the activity closes. Errors and cancellation record the same
 * event with failure state 1 and hide the loading indicator, but only errors show a message. The
 * session string comes from the first login reply that AccountLoginCallback parsed.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.AccountLogger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.generated.pb.nano.LoginResponseProto;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UserInfoCallback implements ResultCallback2 {
    final AccountLoginCallback callback;
    /**
     * Session token from the first login reply, stored as the user's sid.
     */
    final String session;

    UserInfoCallback(AccountLoginCallback callback, String session) {
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void onResult(Object result, long userData) {
        AccountLogger.debug("Account", "onResult() " + result.toString());
        // Only a LoginResponse result is acted on; any other result leaves the activity open.
        if (result instanceof LoginResponseProto.LoginResponse) {
            LoginResponseProto.LoginResponse response = (LoginResponseProto.LoginResponse) result;
            UserInfo userInfo = new UserInfo();
            // The country code is fixed at 86; the other fields are copied from the response's
            // account info.
            userInfo.setCountryCode("86");
            userInfo.setUserId(response.accountInfo.accountId);
            userInfo.setFigureUrl(response.accountInfo.profile);
            userInfo.setPhone(response.accountInfo.phone);
            userInfo.setGender(response.accountInfo.sex);
            userInfo.setNickname(response.accountInfo.nickName);
            userInfo.setSignature(response.accountInfo.signature);
            userInfo.setResourceId(response.accountInfo.resourceId);
            userInfo.setSid(session);
            AccountLogger.debug("PhoneLoginActivity", "userInfo--" + userInfo);
            UserSessionProvider.getUserSession().saveOriginalUserInfo(userInfo);
            UserSessionProvider.getUserSession().saveUserInfo(userInfo.getUserId(),
                    userInfo.getUserName(), userInfo.getNickname(),
                    userInfo.getFigureUrl(), userInfo.getSid(), userInfo.getResourceId());
            // Both pending account-update settings are reset to empty strings after the new user
            // is saved.
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME", "");
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID", "");

            AccountPlatform.setCacheUserInfo(userInfo);

            // d_state 0 marks success; d_type carries the activity's current login type code.
            DataStatisticsHelper.recordOpEventWithBuilder("FT04017",
                    EventExtraBuilder.create()
                            .setExtra("d_state", "0")
                            .setExtra("d_type", callback.activity.loginType.getCode()));
            UserActionDataManager.getInstance().init();

            // Finishing comes last so the session and caches are set before the screen closes.
            callback.activity.finish();
        }
    }

    @Override
    public void onError(String errorCode, String description, long userData) {
        // Errors show a fixed retry message rather than the received description, which is only
        // logged.
        callback.activity.showLoading(false);
        SdkLog.info("PhoneLoginActivity", "onLoginError  s=" + errorCode + " desc=" + description);
        callback.activity.showError2("登录失败,请稍后重试");
        DataStatisticsHelper.recordOpEventWithBuilder("FT04017",
                EventExtraBuilder.create()
                        .setExtra("d_state", "1")
                        .setExtra("d_desc", "登录失败,请稍后重试")
                        .setExtra("d_type", callback.activity.loginType.getCode()));
    }

    @Override
    public void onCancel(long userData) {
        // Cancellation is recorded with state 1 but shows no message.
        DataStatisticsHelper.recordOpEventWithBuilder("FT04017",
                EventExtraBuilder.create()
                        .setExtra("d_state", "1")
                        .setExtra("d_desc", "登录取消")
                        .setExtra("d_type", callback.activity.loginType.getCode()));
        callback.activity.showLoading(false);
    }
}
