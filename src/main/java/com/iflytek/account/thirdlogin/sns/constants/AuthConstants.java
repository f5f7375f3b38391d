/*
 * Shared keys for result Bundles, OAuth scope strings, and request and result codes used by the
 * login flow.
 */
package com.iflytek.account.thirdlogin.sns.constants;

/**
 * 验证常量
 */
public class AuthConstants {

    // OPEN_ID的key
    public static final String KEY_OPEN_ID = "OPEN_ID";
    // ACCESS_TOKEN
    public static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    // CODE的key
    public static final String KEY_CODE = "CODE";
    // scope --> userInfo
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    // scope --> all
    public static final String SCOPE_ALL = "all";
    /**
     * Same "all" scope that QqAuthTask requests.
     */
    public static final String SCOPE_DEFAULT = SCOPE_ALL;
    // 请求码
    public static final int REQUEST_CODE_LOGIN = 0x80cd;
    // 请求错误码
    public static final int RESULT_CODE_ERROR = 0x9c40;
}
