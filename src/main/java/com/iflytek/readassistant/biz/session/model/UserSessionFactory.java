/*
 * Hands out the single shared session manager implementation to callers.
 */
package com.iflytek.readassistant.biz.session.model;

public class UserSessionFactory {

	public static IUserSessionManager getUserSessionManager() {
		return UserSessionManagerImpl.getInstance();
	}

}
