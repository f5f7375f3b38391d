/*
 * Handles the two buttons of the sheet built by UserVoiceLockChecker.showLogoutConfirm. Confirming
 * tells the checker's callback, deletes the stored lock info for the user captured when the sheet
 * was built, and signs out through the UserRoute module. Cancelling only reports onCancel to the
 * callback.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockInfoManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.user.UserRoute;

class LogoutAction extends ActionSheetBuilder.ClickPolicy {

    final UserVoiceLockChecker checker;
    final UserInfo userInfo;
    LogoutAction(UserVoiceLockChecker checker, UserInfo userInfo){
        this.checker = checker;
        this.userInfo = userInfo;
    }
    @Override
    public boolean onPositiveClick() {
        checker.getDialog().onLogout();
        VoiceLockInfoManager.getInstance().removeLockInfo(userInfo.getUserId());
        ((UserRoute) ModuleFactory.getModule(UserRoute.class)).logout();
        return super.onPositiveClick();
    }

    @Override
    public boolean onNegativeClick() {
        checker.getDialog().onCancel();
        return super.onNegativeClick();
    }
}
