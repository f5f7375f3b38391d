/*
 * Starts the Weibo authorization once the waiting dialog is shown, sending its result to the
 * activity's weiboListener.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import android.content.DialogInterface;

import com.iflytek.account.thirdlogin.sns.AccountPlatform;

/**
 * 等待框显示后打开微博授权：账号SDK先以本页面创建微博API，授权结果交给页面的weiboListener
 */
class WeiboShowListener implements DialogInterface.OnShowListener {
    final WeiboLoginActivity activity;

    WeiboShowListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // weiboLogin runs first so that the Weibo API returned by getSsoHandler exists for this
        // page before authorize is called on it.
        AccountPlatform.weiboLogin(activity);
        activity.authConfig.getSsoHandler().authorize(activity, activity.weiboListener);
    }
}
