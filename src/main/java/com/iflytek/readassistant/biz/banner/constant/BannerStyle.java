/*
 * Holds the three banner style type codes as string constants.
 */
package com.iflytek.readassistant.biz.banner.constant;

/**
 * banner样式定义
 */
public final class BannerStyle {

    public static String TYPE_ONE = "1";
    public static String TYPE_TWO = "2";
    public static String TYPE_THREE = "3";
}
