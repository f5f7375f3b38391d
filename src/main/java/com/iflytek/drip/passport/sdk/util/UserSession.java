/*
 * Holds the current token and user info in one lazily created process-wide instance. The two
 * values are set independently, and each getter returns an empty string when no user info is set.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public class UserSession {

    private static UserSession instance;

    private String token;

    private UserInfo userInfo;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserId() {
        if (userInfo == null) {
            return "";
        }
        // The user id here is the info's sid, not its getUserId().
        return userInfo.getSid();
    }

    public String getUserName() {
        if (userInfo == null) {
            return "";
        }
        // The user name is taken from the info's user id.
        return userInfo.getUserId();
    }

    public String getAvatar() {
        if (userInfo == null) {
            return "";
        }
        // The avatar is the info's resource id.
        return userInfo.getResourceId();
    }
}
