/*
 * Receives the result of the main-account query started by HomeCommonHelper. On success it turns
 * the returned account into a UserInfo, pushes it into the user session, then refreshes the user
 * profile; failures are ignored.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.userprofile.refresh.UserProfileRefresher;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.ys.core.log.SdkLog;

class AccountQueryCallback implements LoginCallback {

    final HomeCommonHelper owner;

    AccountQueryCallback(HomeCommonHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        SdkLog.i("HomeCommonHelper", "queryMainAccount over accountAndUserInfo=" + accountAndUserInfo);
        if (accountAndUserInfo == null) {
            return;
        }
        // A result without account info leaves the session untouched; the session is updated
        // before the profile refresh starts.
        if (accountAndUserInfo.getAccountInfo() != null) {
            UserInfo userInfo = ProtoEntityParseUtils.parseAccountToUserInfo(accountAndUserInfo.getAccountInfo());
            UserSessionProvider.getUserSession().
                    updateFromPassport(userInfo);
            //更新用户信息
            UserProfileRefresher.refresh();
        }
    }

    /**
     * Failure codes are dropped, so the session keeps its previous user info.
     */
    @Override
    public void onLoginFailure(String s, String s1) {

    }
}
