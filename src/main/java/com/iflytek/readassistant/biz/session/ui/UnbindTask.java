/*
 * Button handling for the unbind confirmation sheet of one platform. Cancel clears loading and
 * records an event. Confirm sends the unbind request with the session's sid, and UnbindCallback
 * handles the reply. Both return whatever the base ClickPolicy returns.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.AccountApi;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;

class UnbindTask extends ActionSheetBuilder.ClickPolicy {

    final AccountBindActivity activity;
    /**
     * Platform key passed to the unbind request and used to pick which row UnbindSuccessRunnable
     * resets.
     */
    final String authType;
    /**
     * Name shown in the message after a successful unbind.
     */
    final String platformName;

    UnbindTask(AccountBindActivity activity, String authType, String platformName) {
        this.activity = activity;
        this.authType = authType;
        this.platformName = platformName;
    }

    @Override
    public boolean onNegativeClick() {
        // Cancelling only clears loading. No request is sent and no flags change.
        AccountBindActivity.showLoading(activity, false);
        DataStatisticsHelper.recordOpEvent("FT29017");
        return super.onNegativeClick();
    }

    @Override
    public boolean onPositiveClick() {
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        // Loading is left as it is, and UnbindSuccessRunnable or UnbindFailedRunnable clears it
        // once the reply arrives.
        AccountApi.getInstance().unbindThirdAccount(userInfo.getSId(), authType, new UnbindCallback(this));
        return super.onPositiveClick();
    }
}
