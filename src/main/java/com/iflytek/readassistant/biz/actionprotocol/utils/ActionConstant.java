/*
 * Holds string codes compared with an ActionInfo's fields; equal values coexist because
 * ACTION_NONE is matched against the action field and the TYPE_ codes against the type field.
 */
package com.iflytek.readassistant.biz.actionprotocol.utils;

/**
 * 动作执行常量类
 */
public class ActionConstant {
    public static String ACTION_NONE = "1";//不执行动作
    public static String TYPE_COLUMN = "1";//栏目
    public static String COLUMN_TYPE_HISTORY = "1";
    public static String COLUMN_TYPE_ARTICLE_SET = "2";
    public static String COLUMN_TYPE_LISTEN_ANYTIME = "3";
    public static String COLUMN_TYPE_WEIBO_NEWS = "4";
    public static String TYPE_ARTICLE = "2";//文章
    public static String TYPE_ACTIVITY = "3";//网页
    public static String TYPE_COMMON_JUMP = "4";// 统一跳转。
    public static String TYPE_NEW_MESSAGE = "5";//新消息
}
