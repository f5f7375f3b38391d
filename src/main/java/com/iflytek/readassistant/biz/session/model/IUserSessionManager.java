/*
 * Declares the user session contract: holding the passport user info and its app-side form, login
 * and logout, nickname changes, and the anonymous check. It also defines the events posted when
 * login state or user data changes, and the listener notified of a login's outcome.
 */
package com.iflytek.readassistant.biz.session.model;

import android.content.Context;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.route.common.EventBase;

public interface IUserSessionManager {
	
	/**
	 * Setting keys for cached and stored user info; each _TO_AES key is a separate key alongside
	 * its plain one.
	 */
	static final String KEY_CACHE_USER_INFO = "com.iflytek.readassistant.KEY_CACHE_USER_INFO";
	
	static final String KEY_CACHE_USER_INFO_TO_AES = "com.iflytek.readassistant.KEY_CACHE_USER_INFO_TO_AES";
	
	static final String KEY_USER_INFO = "com.iflytek.readassistant.KEY_USER_INFO";
	
	static final String KEY_USER_INFO_TO_AES = "com.iflytek.readassistant.KEY_USER_INFO_TO_AES";

	UserInfo getOriginalUserInfo();

	void setOriginalUserInfo(UserInfo userInfo);

	com.iflytek.readassistant.route.common.entities.UserInfo getUserInfo();
	
	void modifyNickName(String nickName);

	/**
	 * The listener may be null, as UserSessionHelper.intercept passes none.
	 */
	void requestLogin(final Context context, LoginListener loginListener);

	boolean isAnonymous();
	
	void logout();
	
	void clearLoginRequest();
	
	void updateUserInfo(UserInfo originalUserInfo);

	void login(String loginType, String account, String smsVerificationCode,
			String mobileCountryCode, String harassCode, String sourcePolicy);

	/**
	 * The action defaults to ACTION_LOGIN, so a logout poster must call setAction(ACTION_LOGOUT).
	 * UserIndexDataManager treats any action other than ACTION_LOGIN as a logout.
	 */
	public static class EventUserStateChange extends EventBase {

		public static final int ACTION_LOGIN = 0; // 登录成功
		public static final int ACTION_LOGOUT = 1; // 注销

		private int action = ACTION_LOGIN;

		public EventUserStateChange() {
			super(null, null);
		}

		public int getAction() {
			return action;
		}

		public void setAction(int action) {
			this.action = action;
		}

		@Override
		public String toString() {
			return "EventUserStateChange{" +
					"action=" + action +
					'}' + super.toString();
		}
	}

	public static class EventUserDataChange extends EventBase {

		public static final int CHANGE_TYPE_PHONE = 0;
		public static final int CHANGE_TYPE_NICK_NAME = 1;
		public static final int CHANGE_TYPE_USER_PIC = 2;

		/**
		 * Stays 0 if setType is never called, which equals CHANGE_TYPE_PHONE.
		 */
		private int mType;

		public EventUserDataChange() {
			super(null, null);
		}

		public int getType() {
			return mType;
		}

		public void setType(int type) {
			this.mType = type;
		}

		@Override
		public String toString() {
			return "EventUserDataChange{" +
					"mType=" + mType +
					'}';
		}
	}

	/**
	 * UserSessionHelper.interceptResume runs the blocked operation in onLogin and does nothing in
	 * onCancel.
	 */
	interface LoginListener {
		void onLogin();

		void onCancel();
	}

}
