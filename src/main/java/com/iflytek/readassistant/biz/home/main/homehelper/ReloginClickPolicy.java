/*
 * Cancel handler for the offline re-login sheet. Tapping cancel opens the manual login, and the
 * return value comes from the default ClickPolicy behaviour.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class ReloginClickPolicy extends ActionSheetBuilder.ClickPolicy{
    final HomeAccountUpdateHelper helper;
    ReloginClickPolicy(HomeAccountUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onNegativeClick() {
        UserSessionProvider.getUserSession().login(helper.getActivityContext(), null);
        return super.onNegativeClick();
    }
}
