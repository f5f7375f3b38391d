/*
 * Hands out the UserSessionManager singleton typed as UserSessionApi, so callers see only the
 * interface.
 */
package com.iflytek.readassistant.biz.session.user;

/**
 * 用户会话API的Provider。
 */
public class UserSessionProvider {

    /**
     * 获取用户会话的实现者。
     */
    public static UserSessionApi getUserSession() {
        return UserSessionManager.getInstance();
    }

}
