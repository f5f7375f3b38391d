/*
 * Reacts to the app coming to the foreground by checking the stored user's account session. With
 * no user or no resource id it does nothing. With no sid it asks the server for one through
 * AccountLoginRequestHelper and SessionSyncCallback. With a sid it has AccountApi check it, and
 * ExpiredLoginCallback handles that answer.
 */
package com.iflytek.readassistant;

import android.text.TextUtils;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.ActivityStateManager;
import com.iflytek.readassistant.biz.session.request.AccountLoginRequestHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.route.common.entities.UserInfo;

class AccountListener implements ActivityStateManager.ActivityStateListener {
    final ReadAssistantApp app;

    AccountListener(ReadAssistantApp app) {
        this.app = app;
    }

    @Override
    public void onForeground(boolean state) {

        UserInfo info1 = UserSessionManager.getInstance().getUserInfo();

        if (info1 == null) return;

        String pid = info1.getResourceId();

        if (TextUtils.isEmpty(pid)) return;

        String session = info1.getSId();

        if (TextUtils.isEmpty(session)) { // 本地没有SESSION，向服务器申请
            AccountLoginRequestHelper service = new AccountLoginRequestHelper();
            service.requestAccountSession(pid, new SessionSyncCallback(this, info1));
        } else { // 向帐户系统请求校验SESSION的有效性
            // 6*30*24*60*60 evaluates to 15,552,000 seconds.
            AccountApi.getInstance().checkSession(pid, session, 6 * 30 * 24 * 60 * 60 /* 180天 */ , new ExpiredLoginCallback(this));
        }
    }

    @Override
    public void onBackground() {
    }
}
