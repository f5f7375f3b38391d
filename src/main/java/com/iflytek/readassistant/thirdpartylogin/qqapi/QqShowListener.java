/*
 * Opens the QQ authorization only after the waiting dialog is on screen, requesting the scope
 * "all" and sending the result to the activity's qqListener.
 */
package com.iflytek.readassistant.thirdpartylogin.qqapi;

import android.content.DialogInterface;

import com.iflytek.account.thirdlogin.sns.sdk.QqApi;

/**
 * 等待框显示后打开QQ授权，结果交给页面的qqListener
 */
class QqShowListener implements DialogInterface.OnShowListener {
    final QQLoginActivity activity;

    QqShowListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        QqApi.getTencent(activity).login(activity, "all", activity.qqListener);
    }
}
