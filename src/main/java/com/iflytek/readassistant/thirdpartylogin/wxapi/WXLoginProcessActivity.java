/*
 * Completes WeChat sign-in from an authorization code passed in the launching intent. onCreate
 * reads the code, shows a non-cancelable "fetching user info" dialog and starts ThirdPartyLogin
 * with a ThirdPartyLoginCallback bound to this activity. loginLocal and showLoginFailed are
 * package-private entry points for that callback and for WXUserInfoCallback. The screen closes on
 * failure or when a USER bus event reports the logged-in state.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.os.Bundle;

import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.readassistant.thirdpartylogin.wxapi.request.WXUserInfoRequest;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

public class WXLoginProcessActivity extends BaseActivity {
	private static final String TAG = "WXLoginProcessActivity";

	/**
	 * Set once in onCreate and reused by loginLocal; it is non-null whenever the login request has
	 * been started.
	 */
	String loginCode;

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	private LoadingDialog loadingDialog;

	@Override
	protected EventBusType[] getEventBusTypes() {
		return new EventBusType[] { EventBusType.USER };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginCode = getIntent().getStringExtra("EXTRA_WX_LOGIN_CODE");

		// A missing code ends the screen before the dialog is created, so finish meets a null
		// dialog and only closes.
		if (loginCode == null) {
			if (SdkLog.isDebugEnabled()) {
				SdkLog.debug(TAG, "code can't be null");
			}
			finish();
			return;
		}

		if (SdkLog.isDebugEnabled()) {
			SdkLog.debug(TAG, "showLoadingDialog()");
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setHintText("正在获取用户信息");
			loadingDialog.setCancelable(false);
		}

		loadingDialog.show();

		if (SdkLog.isDebugEnabled()) {
			SdkLog.debug(TAG, "doLogin()");
		}
		// No account id is known yet, so the first argument is null and the code goes in the
		// second position, where the QQ and Weibo flows pass an access token.
		new ThirdPartyLogin(new ThirdPartyLoginCallback(this)).login(null,
				loginCode, null, null, "6");
	}

	@Override
	public void finish() {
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
	public void onEventMainThread(EventBaseParam event) {
		// Other USER actions are ignored and leave the dialog up.
		if (event instanceof UserStateChangeEvent && ((UserStateChangeEvent) event).getAction() == UserStateChangeEvent.STATE_LOGGED_IN) {
			ToastUtils.showToastSafe(this, "登录成功", false);
			finish();
		}
	}

	void loginLocal() {
		if (SdkLog.isDebugEnabled()) {
			SdkLog.debug(TAG, "loginLocal()");
		}
		// Uses the code stored by onCreate, so this must only be called after onCreate has saved a
		// non-null code.
		new WXUserInfoRequest(new WXUserInfoCallback(this)).request(loginCode);
	}

	void showLoginFailed() {
		ToastUtils.showToastSafe(this, "登录失败", false);
		finish();
	}
}
