/*
 * Gates actions behind login by checking the session manager's anonymous flag. If the user is
 * logged in, the caller's operation runs; otherwise the manager is asked to start login with the
 * application context. The resume variant wraps the operation in a login listener, so it runs
 * after a successful login with isResume true, and a cancelled login drops it. Also shows a
 * confirm dialog that opens the phone-binding screen.
 */
package com.iflytek.readassistant.biz.session.model;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;

public class UserSessionHelper {

	/**
	 * 登录操作拦截帮助类，登陆则执行，未登录则提示登录
	 * @param intercept 
	 */
	public static void intercept(InterceptOperation intercept) {
		
		if (intercept == null) {
			return;
		}
		
		// In the anonymous case the operation is dropped, not queued, so a later login does not
		// run it.
		if (UserSessionFactory.getUserSessionManager().isAnonymous()) {
			// 如果未登录，则请人家登录
			UserSessionFactory.getUserSessionManager().requestLogin(ReadAssistantApp.getAppContext(), null);
			return;
		}
		
		intercept.doSomething();
	}

	/**
	 * 登录操作拦截帮助类，登陆则执行，未登录则提示登录，登录成功后继续执行
	 * @param intercept 要执行的操作
	 */
	public static void interceptResume(final InterceptResumeOperation intercept) {

		if (intercept == null) {
			return;
		}

		if (UserSessionFactory.getUserSessionManager().isAnonymous()) {
			IUserSessionManager.LoginListener loginListener = new IUserSessionManager.LoginListener() {
				@Override
				public void onCancel() {}
				@Override
				public void onLogin() {
					intercept.doSomething(true);
				}
			};
			// 如果未登录，则请人家登录
			UserSessionFactory.getUserSessionManager().requestLogin(ReadAssistantApp.getAppContext(), loginListener);
			return;
		}

		// false tells the operation it runs directly, with no login in between.
		intercept.doSomething(false);
	}

	/**
	 * 显示绑定手机号弹框
	 *
	 * @param activity   页面Context
	 * @param resId 提示
	 */
	public static void showBindPhoneAlert(final Activity activity, String resId) {
		if (activity == null) {
			return;
		}
		// The tip is a plain string here; the int overload resolves a resource id and then calls
		// this one.
		CommonDialogHelper.newInstance().setTipText(resId).setCancelText("取消").setConfirmText("绑定")
				.setOutTouchCancelable(false).setActionListener(new CommonDialogHelper.ActionListener() {
			@Override
			public boolean onConfirmed() {
				ActivityUtil.startActivity(activity, new Intent(activity, BindPhoneActivity.class));
				return super.onConfirmed();
			}
		}).show(activity);
	}

	/**
	 * 显示绑定手机号弹框
	 * @param activity 页面Context
	 * @param resId 提示
	 */
	public static void showBindPhoneAlert(final Activity activity, int resId) {
		if (activity == null) {
			return;
		}
		// Resolves the string through the activity, which is why the null check above must come
		// first.
		showBindPhoneAlert(activity, activity.getString(resId));
	}

	public interface InterceptOperation {
		void doSomething();
	}

	public interface InterceptResumeOperation {
		void doSomething(boolean isResume);
	}
	
}
