/*
 * Starts the WeChat SSO login once the waiting dialog is shown, after checking that WeChat can
 * take it.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.content.DialogInterface;

import com.iflytek.account.thirdlogin.sns.AccountPlatform;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 等待框显示后打开微信授权；微信未安装或版本过低时提示并关闭页面
 */
class WXShowListener implements DialogInterface.OnShowListener {
    final WXLoginActivity activity;

    WXShowListener(WXLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Without a usable WeChat, the page shows a toast and finishes instead of starting an
        // authorization; the return keeps ssoLogin from running.
        if (!AccountPlatform.isSupportSsoLogin(activity, Platform.WEIXIN)) {
            ToastUtils.showToastSafe(activity, "微信未安装或版本过低", false);
            activity.finish();
            return;
        }
        // 微信的应答经WXEntryActivity回到WXAuthListener
        AccountPlatform.ssoLogin(activity, Platform.WEIXIN, new WXAuthListener(activity));
    }
}
