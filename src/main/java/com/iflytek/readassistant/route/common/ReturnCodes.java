/*
 * Lists the return codes a protocol response can carry, as string constants. Responses are checked
 * by comparing strings, and EventBaseParam.isSuccess accepts only CODE_000000. The other codes are
 * bare values without descriptions, and one value appears under two names.
 */
package com.iflytek.readassistant.route.common;

/**
 * 返回码列表
 *
 */

public final class ReturnCodes {
    /**
     * Codes are compared as strings and not as numbers. "000000" and "0" therefore do not match,
     * and leading zeros are significant.
     */
    public static final String CODE_800002    = "800002";
    public static final String CODE_800003    = "800003";
    public static final String CODE_801706     = "801706";
    public static final String CODE_900001    = "900001";
    public static final String CODE_900002    = "900002";
    public static final String CODE_900003    = "900003";
    public static final String CODE_900004    = "900004";
    public static final String CODE_900005    = "900005";
    public static final String CODE_900006    = "900006";
    public static final String CODE_900007    = "900007";
    public static final String CODE_999998    = "999998";
    public static final String CODE_999999    = "999999";
    public static final String CODE_120010    = "120010";
    public static final String CODE_120004    = "120004";
    public static final String CODE_120005    = "120005";
    public static final String CODE_120014    = "120014";
    public static final String CODE_120015    = "120015";

    /**
     * This holds the same "900005" as CODE_900005, so a value comparison matches both names alike.
     */
    public static final String CODE_900005_B = "900005";
    /**
     * EventBaseParam.isSuccess treats this code, and only this code, as success.
     */
    public static final String CODE_000000   = "000000";
    /**
     * These codes are negative-number strings. Because the values are strings, a numeric parse is
     * not needed to compare them.
     */
    public static final String CODE_MINUS_1 = "-1";
    public static final String CODE_MINUS_2 = "-2";
    public static final String CODE_MINUS_3 = "-3";

    public static final String CODE_100001 = "100001";
    public static final String CODE_100002 = "100002";
    public static final String CODE_100003 = "100003";

    public static final String CODE_200001 = "200001";
    public static final String CODE_200002 = "200002";
    public static final String CODE_200003 = "200003";
    public static final String CODE_200004 = "200004";
    public static final String CODE_200010 = "200010";
    public static final String CODE_200011 = "200011";
    public static final String CODE_200013 = "200013";


    public static final String CODE_300001 = "300001";
    public static final String CODE_300002 = "300002";
    public static final String CODE_300003 = "300003";
    public static final String CODE_300004 = "300004";
    public static final String CODE_300005 = "300005";
    public static final String CODE_300006 = "300006";
    public static final String CODE_300007 = "300007";
    public static final String CODE_300008 = "300008";
    public static final String CODE_300009 = "300009";

    public static final String CODE_400001 = "400001";
    public static final String CODE_400002 = "400002";

    public static final String CODE_800001 = "800001";
}
