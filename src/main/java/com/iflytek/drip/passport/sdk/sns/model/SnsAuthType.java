package com.iflytek.drip.passport.sdk.sns.model;

/**
 * The third-party platforms a user can sign in with or bind. The value is the platform's short
 * name, the prefix of its account ids ("qq", "wx", "wb"), which AuthTypes.getSnsType maps back;
 * the name is the one shown to the user.
 */
public enum SnsAuthType {
    QQ("qq", "QQ"),
    WEIXIN("wx", "微信"),
    WEIBO("wb", "微博");

    private final String value;
    private final String name;

    SnsAuthType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
