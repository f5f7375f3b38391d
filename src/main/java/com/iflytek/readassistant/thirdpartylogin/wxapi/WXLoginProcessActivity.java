package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.os.Bundle;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.event.BusinessEvent;
import com.iflytek.readassistant.business.module.EventModules;
import com.iflytek.readassistant.business.user.LoginSuccessEvent;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.readassistant.thirdpartylogin.wxapi.request.WXUserInfoRequest;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;

public class WXLoginProcessActivity extends BaseActivity {
	private static final String TAG = "WXLoginProcessActivity";

	String loginCode;

	@Override
	protected boolean isSupportSlideFinish() {
		return false;
	}

	private LoadingDialog loadingDialog;

	@Override
	protected int[] getEventModules() {
		return new int[] { EventModules.USER };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The login code is kept in a field because loginLocal() sends it again later.
		loginCode = getIntent().getStringExtra("EXTRA_WX_LOGIN_CODE");

		if (loginCode == null) {
			if (Logger.isDebugEnabled()) {
				Logger.debug(TAG, "code can't be null");
			}
			finish();
			// Without this return, a null code would still show the dialog and start a login
			// request.
			return;
		}

		if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "showLoadingDialog()");
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("正在获取用户信息");
			loadingDialog.setCancelable(false);
		}

		loadingDialog.show();

		if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "doLogin()");
		}
		// The code goes in the second argument and the id is null. "6" is passed unchanged as the
		// last argument.
		new ThirdPartyLogin(new ThirdPartyLoginCallback(this)).login(null,
				loginCode, null, null, "6");
	}

	@Override
	public void finish() {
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
	public void onEventMainThread(BusinessEvent event) {
		if (event instanceof LoginSuccessEvent) {
			UiUtils.showToast(this, "登录成功", false);
			finish();
		}
	}

	void loginLocal() {
		if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "loginLocal()");
		}
		// This uses the same code that onCreate read from the intent.
		new WXUserInfoRequest(new WXUserInfoCallback(this)).request(loginCode);
	}

	void showLoginFailed() {
		UiUtils.showToast(this, "登录失败", false);
		finish();
	}
}
