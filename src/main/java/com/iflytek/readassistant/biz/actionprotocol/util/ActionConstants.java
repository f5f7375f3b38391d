package com.iflytek.readassistant.biz.actionprotocol.util;

/**
 * 动作执行常量类
 */
public class ActionConstants {
    /**
     * NO_ACTION/DO_NOTHING are compared against the action, the TYPE_ values against the type and
     * the COLUMN_TYPE_ values against the column type, so equal strings such as "1" don't clash.
     */
    public static final String NO_ACTION = "1";// 不执行动作
    public static final String DO_NOTHING = NO_ACTION;

    public static final String TYPE_COLUMN = "1";// 栏目
    public static final String TYPE_ARTICLE = "2";// 文章
    public static final String TYPE_ACTIVITY = "3";// 网页
    public static final String TYPE_LINK = TYPE_ACTIVITY;// 网页链接
    public static final String TYPE_COMMON_JUMP = "4";// 统一跳转
    public static final String TYPE_ACTION_WITH_CHANNEL = "5";// 新消息

    public static final String COLUMN_TYPE_HISTORY = "1";
    public static final String COLUMN_TYPE_RANK = "2";
    public static final String COLUMN_TYPE_DAY_LISTEN = "3";
    public static final String COLUMN_TYPE_WEIBO = "4";
}
