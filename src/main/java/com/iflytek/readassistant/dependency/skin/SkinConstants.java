/*
 * Shared keys and skin identifiers. DEFAULT_SKIN is both the built-in skin name loaded for day
 * mode and the fallback stored identifier.
 */
package com.iflytek.readassistant.dependency.skin;

/**
 * 皮肤相关常量
 */
public class SkinConstants {

    /**
     * 自定义皮肤标识的存储键
     */
    public static final String SKIN_KEY = "com.iflytek.readassistant.CUSTOM_SKIN_IDENTIFIER";
    public static final String DEFAULT_SKIN = "default";
    public static final String DAY_SKIN = "day";
    public static final String NIGHT_SKIN = "night";
}
