/*
 * Drives QQ sign-in from a screen that shows only a non-cancelable loading dialog. onCreate shows
 * the dialog with a QqShowListener attached, and results arriving in onActivityResult are handed
 * to the Tencent SDK together with qqListener. doLogin, loginLocal and showLoginFailed are
 * package-private entry points for the listener and callback objects, each of which is built with
 * this activity. The screen closes either through showLoginFailed or when a USER bus event reports
 * the logged-in state, and finish removes the dialog on the way out.
 */
package com.iflytek.readassistant.thirdpartylogin.qqapi;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.sdk.QqApi;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQLoginActivity extends BaseActivity {
    private static final String TAG = "QQLoginActivity";

    /**
     * Created lazily in onCreate and set back to null by finish once it has been dismissed.
     */
    LoadingDialog loadingDialog;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Built once per activity instance, so the same listener object receives every result passed
     * to the SDK.
     */
    IUiListener qqListener =new QqLoginListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHintText("正在打开QQ");
            loadingDialog.setCancelable(false);
        }
        // Set on each onCreate before show(), so the listener is triggered when the dialog
        // actually appears on screen.
        loadingDialog.setOnShowListener(new QqShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            // Only this request code is routed to the SDK; results with any other request code are
            // ignored here.
            Tencent.handleResultData(data, qqListener);
        }
    }

    @Override
    public void finish() {
        // Checking for a showing dialog and nulling the field afterwards makes repeated finish
        // calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.debug(TAG, "hideLoadingDialog()");
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.finish();
    }

    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{EventBusType.USER};
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        // Any other USER event or action is ignored, so the screen stays open until the logged-in
        // state arrives or showLoginFailed runs.
        if (event instanceof UserStateChangeEvent && ((UserStateChangeEvent) event).getAction() == UserStateChangeEvent.STATE_LOGGED_IN) {
            ToastUtils.showToastSafe(this,"登录成功",false);
            finish();
        }
    }

    void doLogin(String openId, String accessToken) {
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "doLogin() openId = " + openId);
        }
        // The same two values go to both calls in opposite orders: the callback takes the token
        // before the openId, while login takes openId, token, two nulls and the type string "8".
        new ThirdPartyLogin(new QqThirdPartyLoginCallback(this, accessToken, openId))
                .login(openId, accessToken, null, null, "8");
    }

    void showLoginFailed() {
        // The toast is shown before finish so the message is still visible after the screen
        // closes.
        ToastUtils.showToastSafe(this, "登录失败", false);
        finish();
    }

    void loginLocal(String accessToken, String openId) {
        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "loginLocal() openId = " + openId);
        }
        // The token comes from the shared QqApi Tencent instance, not from the accessToken
        // argument.
        new UserInfo(this, QqApi.getTencent(this).getQQToken())
                .getUserInfo(new QqUserInfoListener(this, openId));
    }
}
