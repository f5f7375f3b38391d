/*
 * Receives the final result of a passport sign-in started by PhoneRegisterActivity. On failure it
 * shows the error, clears loading and closes the screen. On success it stores the first returned
 * user in the session, posts a SessionRoute on the USER event bus, then closes the screen.
 * onSuccess and onCancel do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

class PhoneRegisterCallback implements SnsAuthCallback {

    final PhoneRegisterActivity activity;

    PhoneRegisterCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errCode, String errMsg, String resultStr) {
        // Error code "-1" replaces the server message with a network-error text before it is
        // logged and shown.
        if (("-1").equals(errCode)) {
            errMsg = "网络错误";
        }

        if (SdkLog.isEnabled()) {
            SdkLog.debug("PhoneRegisterActivity", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        }
        activity.showError2(errMsg);
        PhoneRegisterActivity.showLoading(activity, false);
        // The screen closes even on failure, so the user does not stay on the form.
        activity.finish();
    }

    @Override
    public void onSuccess(Bundle data, String fromWhere) {
    }

    @Override
    public void onCancel(String fromWhere) {
    }

    @Override
    public void onSuccessUser(AccountAndUserInfo accountAndUserInfo, String authType) {
        // Clears loading before anything else, so it is reset even when no user info arrives.
        PhoneRegisterActivity.showLoading(activity, false);
        // Only the first user in the list is used. A null result or an empty list skips the save,
        // but the event is still posted and the screen still closes.
        if (null != accountAndUserInfo && !CollectionUtils.isEmpty(accountAndUserInfo.getUserInfoList())) {
            UserInfo userInfo = accountAndUserInfo.getUserInfoList().get(0);
            // 保存用户信息
            UserSessionProvider.getUserSession().saveOriginalUserInfo(userInfo);
            UserSessionProvider.getUserSession().saveUserInfo(userInfo.getUserId(), userInfo.getUserName()
                    , userInfo.getNickname(), userInfo.getFigureUrl()
                    , userInfo.getSid(), userInfo.getResourceId());
        }
        SessionRoute sessionRoute = new SessionRoute("000000", "");
        // Posted on every onSuccessUser, whether or not user info was saved.
        EventBusManager.getEventBus(EventBusType.USER).post(sessionRoute);
        activity.finish();
    }

}
