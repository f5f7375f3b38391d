package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.event.BusinessEvent;
import com.iflytek.readassistant.business.module.EventModules;
import com.iflytek.readassistant.business.user.LoginSuccessEvent;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.sina.weibo.sdk.a.a.a_2;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.c_2;

import weibo.openapi.WeiboUserApi;

public class WeiboLoginActivity extends BaseActivity {
    private static final String TAG = "WeiboLoginActivity";

    /**
     * onActivityResult gets its SSO handler from this config and forwards nothing when the handler
     * is null.
     */
    AuthConfig authConfig = AuthConfigs.DEFAULT;
    LoadingDialog loadingDialog;

    @Override
    protected boolean isSupportSlideFinish() {
        return false;
    }

    c_2 weiboListener = new WeiboLoginListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在打开微博");
            loadingDialog.setCancelable(false);
        }
        // The show listener is set before show() so that it is called for this showing.
        loadingDialog.setOnShowListener(new WeiboShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a_2 ssoHandler = authConfig.getSsoHandler();
        if (ssoHandler != null) {
            // Every result is forwarded here, whatever its request code.
            ssoHandler.a(requestCode, resultCode, data);
        }
    }
    @Override
    public void onEventMainThread(BusinessEvent event) {
        if (event instanceof LoginSuccessEvent) {
            UiUtils.showToast(this,"登录成功",false);
            finish();
        }
    }

    @Override
    public void finish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "hideLoadingDialog()");
            }
            // If dismiss throws, the error is only logged and the field stays set. super.finish()
            // still runs, so the activity closes anyway.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "hideLoadingDialog() e = "+e);
                }
            }
        }
        super.finish();
    }
    @Override
    protected int[] getEventModules() {
        return new int[]{EventModules.USER};
    }

    void doLogin(b_2 token, long uid) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "doLogin()");
        }
        new ThirdPartyLogin(new WeiboThirdPartyLoginCallback(this, token, uid))
                .login(String.valueOf(uid), token.c(), null, null, "7");
    }

    void showLoginFailed() {
        UiUtils.showToast(this, "登录失败", false);
        finish();
    }

    void loginLocal(b_2 token, long uid) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "loginLocal()");
        }
        // The token and uid are passed on, and WeiboUserInfoListener also gets the uid.
        new WeiboUserApi(this, "YOUR_WEIBO_APP_KEY", token).requestUserInfo(uid, new WeiboUserInfoListener(this, uid));
    }
}
