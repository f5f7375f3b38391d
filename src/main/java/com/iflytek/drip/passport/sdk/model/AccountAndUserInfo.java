/*
 * Pairs one AccountInfo with a list of UserInfo entries in a plain mutable holder. Both fields
 * start null and are filled only through the setters, and toString prints each through its own
 * toString, which for both types gives JSON text.
 */
package com.iflytek.drip.passport.sdk.model;

import java.util.List;

public class AccountAndUserInfo {

    /**
     * 账户信息
     */
    private AccountInfo accountInfo;

    /**
     * 用户信息列表
     */
    private List<UserInfo> userInfoList;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    @Override
    public String toString() {
        return "AccountAndUserInfo{" +
                "accountInfo=" + accountInfo +
                ", userInfoList=" + userInfoList +
                '}';
    }
}
