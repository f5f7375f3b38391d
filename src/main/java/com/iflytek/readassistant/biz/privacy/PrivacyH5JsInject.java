/*
 * Exposes two methods to JavaScript running in a WebView page: one returns privacy records as a
 * JSON string, the other maps a type string to a screen and opens it. The constructor hands the
 * context and WebView to BaseWebInterface, and both methods use the inherited mContext. Several
 * cases open their screen from a callback, so navigation happens only after a login guard, a
 * policy prompt or a permission request completes.
 */
package com.iflytek.readassistant.biz.privacy;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BaseWebInterface;
import com.iflytek.readassistant.biz.novel.ui.AddLocalFileActivity;
import com.iflytek.readassistant.biz.novel.ui.ListenDocumentActivity;
import com.iflytek.readassistant.biz.session.model.LoginContract;
import com.iflytek.readassistant.biz.session.model.LoginGuard;
import com.iflytek.readassistant.biz.session.model.SessionManager;
import com.iflytek.readassistant.biz.splash.privacy.PrivacyPolicyChecker;
import com.iflytek.readassistant.biz.splash.privacy.PrivacyPolicyContract;
import com.iflytek.readassistant.biz.session.ui.AccountBindActivity;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class PrivacyH5JsInject extends BaseWebInterface {
	private static final String TAG = "PrivacyH5JsInject";

	public PrivacyH5JsInject(Context context, WebView webView) {
		super(context, webView);
	}

	/**
	 * Gson turns the list into a JSON array string, so an empty list gives "[]" and a null list
	 * gives "null".
	 */
	@JavascriptInterface
	public String getPrivacyRecord(String type, int timeRange) {
		Logging.d(TAG, "getPrivacyRecord  type" + type + " timeRange=" + timeRange);
		// Captured only so the log line can report how many milliseconds the lookup and
		// serialization took.
		long currentTime = System.currentTimeMillis();
		List<PrivacyInfo> privacyList = PrivacyManager.getPrivacyRecordList(type, timeRange);
		String privacyJson = new Gson().toJson(privacyList);
		Logging.d(TAG, "getPrivacyRecord  return privacyJson=" + privacyJson
				+ " \n It takes " + (System.currentTimeMillis() - currentTime));
		return privacyJson;
	}

	@JavascriptInterface
	public void jumpToActivity(String type) {
		// A null type makes the string switch throw a NullPointerException, while any unlisted
		// type falls to default and does nothing.
		switch (type) {
			case "NICK_NAME":
			case "USER_PROFILE":
				// Anonymous users get the login flow instead of the profile, and a successful
				// login only shows a toast, so the page must call again to reach the profile.
				if (SessionManager.getInstance().isAnonymous()) {
					SessionManager.getInstance().requestLogin(mContext, new LoginContract.LoginResultListener() {
						@Override
						public void onLoginSuccess() {
							ToastUtils.toast(mContext, "登录成功");
						}

						@Override
						public void onCancel() {
						}
					});
				} else {
					ModuleFactory.getModule(UserRoute.class).startUserProfileActivity(mContext);
				}
				break;
			case "PHONE_NUMBER":
			case "THIRD_ACCOUNT":
				// The bind screen is opened from the callback, after LoginGuard has finished its
				// check.
				LoginGuard.checkLogin(new LoginGuard.LoginGuardCallback() {
					@Override
					public void onLoginChecked(boolean isLogon) {
						ActivityUtil.gotoActivity(mContext, AccountBindActivity.class, null);
					}
				});
				Intent intent4 = new Intent(mContext, AccountBindActivity.class);
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				break;
			case "VOICE_LIST":
				LoginGuard.checkLogin(new LoginGuard.LoginGuardCallback() {
					@Override
					public void onLoginChecked(boolean b) {
						ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(mContext);
					}
				});
				break;
			case "LISTEN_LIST":
				Intent intent2 = new Intent(mContext, ListenDocumentActivity.class);
				// The NEW_TASK flag lets startActivity work when mContext is not an Activity,
				// which would otherwise throw.
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent2);
				break;
			case "LOCAL_DOC":
				// Two gates run in order, policy agreement then storage permission, and the file
				// picker opens only when both pass. Each refusal ends in its own toast.
				PrivacyPolicyChecker.checkAgreement(mContext, new PrivacyPolicyContract.PrivacyPolicyListener() {
					@Override
					public void onDisagree() {
						ToastUtils.toast(mContext, "未同意隐私政策");
					}

					@Override
					public void onAgree() {
						PermissionHandlers.getStorageRequest().requestWithTip(mContext, new PermissionRequest2.PermissionCallback() {

							@Override
							public void onGranted(List<PermissionState> grantedPermissions) {
								Intent intent = new Intent(mContext, AddLocalFileActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							}

							@Override
							public void onDenied(List<PermissionState> deniedPermissions,
										  List<PermissionState> undetermindPermissions) {
								ToastUtils.toast(mContext, "未获取到存储访问权限");
							}
						});
					}
				});

				break;
			case "ORDER_LIST":
				Intent intent3 = new Intent(mContext, VipCenterActivity.class);
				intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Unlike the listen list case, this start goes through ActivityUtil rather than
				// calling mContext.startActivity directly.
				ActivityUtil.startActivity(mContext, intent3);
				break;
			default:
				break;
		}

	}
}
