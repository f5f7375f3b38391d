/*
 * Runs the confirmed logout from the profile screen's action sheet. It ends the account session
 * remotely when the current user has both a session id and a resource id, then always lets the
 * presenter perform the local logout.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.text.TextUtils;

import com.iflytek.account.AccountApi;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.UserInfo;

class LogoutAction extends ActionSheetBuilder.ClickPolicy {
    final UserProfileActivity activity;

    LogoutAction(UserProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onPositiveClick() {
        UserInfo info = UserSessionManager.getInstance().getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.getSId()) &&
                !TextUtils.isEmpty(info.getResourceId())) {
            AccountApi.getInstance()
                    .logoutSession(info.getSId(), info.getResourceId(), null);
        }
        // Reached even with no user or missing ids, so the local logout does not wait on or depend
        // on the remote call.
        activity.presenter.logout();
        return true;
    }
}
