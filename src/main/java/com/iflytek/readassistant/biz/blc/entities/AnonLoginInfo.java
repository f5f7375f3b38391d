/*
 * Carries the outcome of an anonymous login: the status code, description and success flag
 * inherited from OperationInfo, plus the uid the server returned and whether this was a first
 * login.
 */
package com.iflytek.readassistant.biz.blc.entities;

/**
 * 匿名登陆信息
 *
 */
public final class AnonLoginInfo extends OperationInfo {
    /**
     * 返回的登陆用户uid
     */
    private String mUid;

    /**
     * 是否首次匿名登陆
     */
    private boolean mIsNewUser = true;

    /**
     * @return 登陆用户uid
     */
    public String getUid() {
        return mUid;
    }

    /**
     * @param uid 登陆用户uid
     */
    public void setUid(String uid) {
        this.mUid = uid;
    }

    /**
     * 判断用户是否首次匿名登陆
     *
     * @return 是否首次匿名登陆
     */
    public boolean isNewUser() {
        // Starts as true, so it reports a new user unless setNewUser(false) has been called.
        return mIsNewUser;
    }

    /**
     * 设置是否为首次匿名登陆
     *
     * @param isNewUser 是否为首次匿名登陆
     */
    public void setNewUser(boolean isNewUser) {
        this.mIsNewUser = isNewUser;
    }

    @Override
    public String toString() {
        return "AnonLoginInfo{" + "mUid='" + mUid + '\'' + ", mIsNewUser=" + mIsNewUser + '}';
    }
}
