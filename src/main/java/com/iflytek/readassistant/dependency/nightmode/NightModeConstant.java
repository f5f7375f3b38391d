/*
 * Settings key and identifier values used to store and compare the selected skin.
 */
package com.iflytek.readassistant.dependency.nightmode;

public class NightModeConstant {

    /** 标记自定义皮肤的SP key*/
    public static final String CUSTOM_SKIN_IDENTIFIER = "com.iflytek.readassistant.CUSTOM_SKIN_IDENTIFIER";

    public static final String SKIN_DAY = "day";
    public static final String SKIN_NIGHT = "night";

    /** 默认皮肤的标识值*/
    public static final String DEFAULT_SKIN = "default";
}
