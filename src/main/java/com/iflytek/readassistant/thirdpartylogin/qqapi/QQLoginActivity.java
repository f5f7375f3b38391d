package com.iflytek.readassistant.thirdpartylogin.qqapi;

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
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * The loading dialog cannot be cancelled, so this screen closes only through finish(). That
 * happens on a LoginSuccessEvent or through showLoginFailed().
 */
public class QQLoginActivity extends BaseActivity {
    private static final String TAG = "QQLoginActivity";

    LoadingDialog loadingDialog;

    @Override
    protected boolean isSupportSlideFinish() {
        return false;
    }

    /**
     * This one listener instance receives the QQ result that onActivityResult hands to
     * Tencent.handleResultData.
     */
    IUiListener qqListener =new QqLoginListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在打开QQ");
            loadingDialog.setCancelable(false);
        }
        // The show listener is set before show() so that it is called for this showing.
        loadingDialog.setOnShowListener(new QqShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            // Results with any other request code are dropped here and never reach super.
            Tencent.handleResultData(data, qqListener);
        }
    }

    @Override
    public void finish() {
        // Clearing the field means a second finish() call will not dismiss the dialog again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "hideLoadingDialog()");
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.finish();
    }

    @Override
    protected int[] getEventModules() {
        return new int[]{EventModules.USER};
    }

    @Override
    public void onEventMainThread(BusinessEvent event) {
        if (event instanceof LoginSuccessEvent) {
            UiUtils.showToast(this,"登录成功",false);
            finish();
        }
    }

    void doLogin(String openId, String accessToken) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "doLogin() openId = " + openId);
        }
        // The callback keeps openId and accessToken for later use, and "8" is passed unchanged as
        // the last argument.
        new ThirdPartyLogin(new QqThirdPartyLoginCallback(this, accessToken, openId))
                .login(openId, accessToken, null, null, "8");
    }

    void showLoginFailed() {
        UiUtils.showToast(this, "登录失败", false);
        finish();
    }

    void loginLocal(String accessToken, String openId) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "loginLocal() openId = " + openId);
        }
        // The token comes from the shared QqApiHolder Tencent instance, not from the accessToken
        // argument.
        new UserInfo(this, QqApiHolder.INSTANCE.getTencent().getQQToken())
                .getUserInfo(new QqUserInfoListener(this, openId));
    }
}
