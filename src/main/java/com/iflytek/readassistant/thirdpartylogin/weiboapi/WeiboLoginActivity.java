/*
 * Drives Weibo sign-in from a screen that shows only a non-cancelable loading dialog, following
 * the same shape as the QQ flow. onCreate attaches a WeiboShowListener and shows the dialog, and
 * onActivityResult forwards each result to the SSO handler held by authConfig when one exists.
 * doLogin, loginLocal and showLoginFailed are package-private entry points for the listener and
 * callback objects built with this activity. The screen closes through showLoginFailed or when a
 * USER bus event reports the logged-in state.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;

import weibo.openapi.WeiboUserApi;

public class WeiboLoginActivity extends BaseActivity {
    private static final String TAG = "WeiboLoginActivity";

    /**
     * Starts from the shared default configuration; its SSO handler is fetched again on every
     * activity result rather than cached here.
     */
    AuthConfig authConfig = AuthConfigs.DEFAULT;
    LoadingDialog loadingDialog;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Created along with the activity and kept for its whole lifetime.
     */
    WbAuthListener weiboListener = new WeiboLoginListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHintText("正在打开微博");
            loadingDialog.setCancelable(false);
        }
        // Registered before show() so that it fires once the dialog is displayed.
        loadingDialog.setOnShowListener(new WeiboShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the QQ screen, super runs first and request codes are not filtered here, so every
        // result reaches the handler.
        super.onActivityResult(requestCode, resultCode, data);
        IWBAPI ssoHandler = authConfig.getSsoHandler();
        // When there is no handler, the result is not forwarded anywhere.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallback(this, requestCode, resultCode, data);
        }
    }
    @Override
    public void onEventMainThread(EventBaseParam event) {
        // Only the logged-in action closes the screen; other USER events leave it waiting.
        if (event instanceof UserStateChangeEvent && ((UserStateChangeEvent) event).getAction() == UserStateChangeEvent.STATE_LOGGED_IN) {
            ToastUtils.showToastSafe(this,"登录成功",false);
            finish();
        }
    }

    @Override
    public void finish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.debug(TAG, "hideLoadingDialog()");
            }
            // If dismiss throws, the error is only logged and the field stays set, but
            // super.finish still runs, so the screen closes either way.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                if (SdkLog.isDebugEnabled()) {
                    SdkLog.debug(TAG, "hideLoadingDialog() e = "+e);
                }
            }
        }
        super.finish();
    }
    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{EventBusType.USER};
    }

    void doLogin(Oauth2AccessToken token, long uid) {
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "doLogin()");
        }
        new ThirdPartyLogin(new WeiboThirdPartyLoginCallback(this, token, uid))
                .login(String.valueOf(uid), token.getAccessToken(), null, null, "7");
    }

    void showLoginFailed() {
        // Shows the failure toast, then closes through finish, which also removes the dialog.
        ToastUtils.showToastSafe(this, "登录失败", false);
        finish();
    }

    void loginLocal(Oauth2AccessToken token, long uid) {
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "loginLocal()");
        }
        // The user-info result is delivered to a WeiboUserInfoListener that carries the same uid.
        new WeiboUserApi(this, "YOUR_WEIBO_APP_KEY", token).requestUserInfo(uid, new WeiboUserInfoListener(this, uid));
    }
}
