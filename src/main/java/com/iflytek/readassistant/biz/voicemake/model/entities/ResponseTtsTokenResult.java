/*
 * Plain holder of the app id and token pair; each field is null until its setter runs, and nothing
 * checks the values.
 */
package com.iflytek.readassistant.biz.voicemake.model.entities;

/**
 * 获取合成token返回结果：开放平台的appId和token，用于声音分享页。
 */
public class ResponseTtsTokenResult {

    private String mAppId;

    private String mToken;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
