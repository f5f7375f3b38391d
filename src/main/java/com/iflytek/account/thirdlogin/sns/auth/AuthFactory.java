/*
 * Maps each Platform to a newly built auth object; a null argument throws NullPointerException at
 * the switch.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import com.iflytek.account.thirdlogin.sns.model.Platform;

/**
 * 认证工厂
 */
public class AuthFactory {

    /**
     * 根据平台创建对应的验证，未知平台返回 null
     */
    public static AuthBase create(Platform platform) {
        switch (platform) {
            case WEIXIN:
                return new WxAuth();
            case WEIBO:
                return new WeiboAuth();
            case QQ:
                return new QqAuth();
            default:
                // Unreachable for the three current constants.
                return null;
        }
    }
}
