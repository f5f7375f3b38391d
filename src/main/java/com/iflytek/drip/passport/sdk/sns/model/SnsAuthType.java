package com.iflytek.drip.passport.sdk.sns.model;

/**
 * The third-party platforms a user can sign in with or bind. The value is the platform's short
 * name, the prefix of its account ids ("qq", "wx", "wb"), which AuthTypes.getSnsType maps back.
 */
public enum SnsAuthType {
    QQ("qq"),
    WEIXIN("wx"),
    WEIBO("wb");

    private final String value;

    SnsAuthType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
