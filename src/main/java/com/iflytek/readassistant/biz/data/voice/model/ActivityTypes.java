/*
 * String constants for activity type values, numbered five through nine.
 */
package com.iflytek.readassistant.biz.data.voice.model;

/**
 * 活动类型取值
 */
public class ActivityTypes {
    public static final String TYPE_FIVE = "5";
    public static final String TYPE_SIX = "6";
    public static final String TYPE_SEVEN = "7";
    public static final String TYPE_EIGHT = "8";
    public static final String TYPE_NINE = "9";
}
