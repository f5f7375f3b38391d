/*
 * Routes to phone login based on the activity stack. If PhoneLoginActivity is already on top, it
 * is brought forward only when the app is in the background. Otherwise the login screen is
 * launched through the ENTER_LOGIN intent action. finish is called at the end of onCreate on every
 * path.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 跳转登录界面的中转Activity，根据登录界面是否在栈顶及应用是否处于前台进行相应操作
 */
public final class LoginJumpActivity extends Activity {
    public static final String TAG = "LoginJumpActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean appInForeground = ActivityStack.getInstance().isAppInForeground();
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        // A login screen already on top is not stacked again. Only the app's foreground state
        // decides whether to go to it.
        if (topActivity instanceof PhoneLoginActivity) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onCreate() login activity is at top");
            }
            if (!appInForeground) {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(TAG, "onCreate() app is in background, bring it to front");
                }
                AndroidUtil.gotoActivity(this, PhoneLoginActivity.class, null);
            } else {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(TAG, "onCreate() app is in foreground, do nothing");
                }
            }
        } else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onCreate() login activity is not at top, start it");
            }
            // This is an implicit intent by action string, so the target activity has to declare
            // this action in an intent filter in the manifest.
            startActivity(new Intent("com.iflytek.readassistant.ENTER_LOGIN"));
        }

        finish();
    }
}
