/*
 * Gives each gender a string code taken from AccountConstants: UNKNOWN "0", FEMALE "1", MALE "2",
 * read through getCode.
 */
package com.iflytek.drip.passport.sdk.model.constants;

/**
 * 用户性别
 */
public enum Gender {
    UNKNOWN(AccountConstants.VALUE_0), FEMALE(AccountConstants.VALUE_1), MALE(
            AccountConstants.VALUE_2);

    private String code;

    private Gender(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
