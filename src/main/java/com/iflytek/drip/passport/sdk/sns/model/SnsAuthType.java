package com.iflytek.drip.passport.sdk.sns.model;

/**
 * The third-party platforms a user can sign in with or bind.
 */
public enum SnsAuthType {
    QQ,
    WEIXIN,
    WEIBO
}
