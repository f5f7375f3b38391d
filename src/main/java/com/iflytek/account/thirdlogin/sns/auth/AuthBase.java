package com.iflytek.account.thirdlogin.sns.auth;

import android.app.Activity;

import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;

/**
 * 认证抽象类
 */
public abstract class AuthBase {

    /**
     * Activity
     */
    protected Activity activity;
    /**
     * SnsLoginService
     */
    protected SnsLoginService config;

    /**
     * init
     */
    public void init(Activity activity, SnsLoginService config) {
        // Must run before launchAuth or handleResult, since subclasses dereference activity and
        // config there; overrides call super first.
        this.activity = activity;
        this.config = config;
    }

    /**
     * 发起 auth 验证
     */
    public abstract void launchAuth();

    /**
     * 获取 session
     */
    public abstract Object getSession();

    /**
     * 响应结果处理
     */
    public abstract void handleResult(Object... result);
}
