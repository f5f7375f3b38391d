/*
 * Holds fixed contact constants for the suggestion screen. ProductSuggestClickListener reads
 * WEIBO_UID to build its Weibo link.
 */
package com.iflytek.readassistant.biz.settings;

public class SuggestContactInfo {
    public static final String APP_NAME = "示例应用";

    public static final String BLANK_TEXT_B = "";

    //qq群信息
    public static final String QQ_GROUP_NUMBER = "100000000";

    public static final String BLANK_TEXT_D = "";

    //微博信息
    public static final String WEIBO_NICKNAME = "example_kf";

    //微博uid
    public static final String WEIBO_UID = "1000000000";

}
