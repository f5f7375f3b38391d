/*
 * Carries a menu action and its dialog data through the login check and, once logged in, passes
 * them to handleItemAction of the helper that created it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.dialog.menu.MenuAction;

// 登录后处理菜单项点击
class ShareActionCallback implements LoginHelper.LoggedInCallback {
    final DocumentItemMoreDialogHelper outer;
    final MenuAction action;
    final DocumentItemMoreDialogHelper.MoreDialogItem item;

    ShareActionCallback(DocumentItemMoreDialogHelper helper, MenuAction action,
                        DocumentItemMoreDialogHelper.MoreDialogItem item) {
        this.outer = helper;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onLoggedIn() {
        outer.handleItemAction(action, item);
    }
}
