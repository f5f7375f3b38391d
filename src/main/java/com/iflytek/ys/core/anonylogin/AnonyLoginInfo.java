/*
 * Holds the anonymous login reply: the user id, the session id and a new-user flag, on top of the
 * status fields of OSSPXMLBaseResult. AnonyLoginRequestHelper.parseResult fills it through the
 * setters.
 */
package com.iflytek.ys.core.anonylogin;

import com.iflytek.ys.core.request.entities.OSSPXMLBaseResult;

public final class AnonyLoginInfo extends OSSPXMLBaseResult {
    private String mUid;
    private String mSid;
    /**
     * Defaults to true, so a reply without userinfo or isnew counts as a new user.
     */
    private boolean mIsNewUser = true;

    /**
     * 获取服务器返回的会话ID
     */
    public String getSid() {
        return mSid;
    }

    /**
     * 获取匿名登录的用户ID
     */
    public String getUid() {
        return mUid;
    }

    /**
     * 是否是新用户
     */
    public boolean isNewUser() {
        return mIsNewUser;
    }

    public void setNewUser(boolean isNewUser) {
        mIsNewUser = isNewUser;
    }

    public void setSid(String sid) {
        mSid = sid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    @Override
    public String toString() {
        // The base class text comes first, followed by this class's fields.
        return super.toString() +
                "AnonyLoginInfo{mUid='" + mUid
                + "', mSid='" + mSid
                + "', mIsNewUser=" + mIsNewUser
                + "}";
    }
}
