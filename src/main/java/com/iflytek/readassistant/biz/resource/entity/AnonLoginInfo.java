/*
 * Holds the anonymous-login result: the inherited status fields plus a uid and a new-user flag.
 */
package com.iflytek.readassistant.biz.resource.entity;

/**
 * 匿名登录返回信息实体bean类
 *
 */
public final class AnonLoginInfo extends OperationInfo {

    // uid
    private String mUid;
    // 是否是新用户
    private boolean mIsNewUser = true;

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    /**
     * The flag starts as true, so an instance reports a new user until setNewUser(false) is
     * called.
     */
    public boolean isNewUser() {
        return mIsNewUser;
    }

    public void setNewUser(boolean isNewUser) {
        this.mIsNewUser = isNewUser;
    }

    @Override
    public String toString() {
        return "AnonLoginInfo{" +
                "mUid='" + mUid + '\'' +
                ", mIsNewUser=" + mIsNewUser +
                '}';
    }
}
