/*
 * Receives the result of the login started by SetCreateDialogHelper.show. It asks the helper to
 * show the create dialog whether or not login succeeded, and shows a success toast only when it
 * did.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 自定义登录回调
 */
class LoginCallback implements LoginHelper.ResultCallback {
    LoginCallback(SetCreateDialogHelper setCreateDialogHelper, Activity activity) {
        this.helper = setCreateDialogHelper;
        this.activity = activity;
    }

    final SetCreateDialogHelper helper;
    final Activity activity;

    @Override
    public void onResult(boolean succeed) {
        helper.showCreateDialog();
        if (succeed) {
            ToastUtils.showToast(activity, "登录成功");
        }
    }
}
