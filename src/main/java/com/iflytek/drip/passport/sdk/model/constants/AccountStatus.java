/*
 * Maps each of five account states to a fixed string code, from "0" for EXPIRE up to "4" for
 * FREEZE, read back through getCode.
 */
package com.iflytek.drip.passport.sdk.model.constants;

/**
 * 账户状态
 *
 */
public enum AccountStatus {
    EXPIRE("0"),// 过期
    NORMAL("1"),// 正常
    INVALID("2"),// 无效账号
    INACTIVE("3"),// 未激活
    FREEZE("4");// 冻结

    private String code;

    private AccountStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
