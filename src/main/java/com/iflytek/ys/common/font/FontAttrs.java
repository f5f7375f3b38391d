package com.iflytek.ys.common.font;

/**
 * Attribute names and size units read from layout XML; the namespace is the res-auto one Android
 * uses for attributes declared by the app or its libraries.
 */
public class FontAttrs {

    /**
     * 字体属性命名空间
     */
    public static final String NAMESPACE_APP = "http://schemas.android.com/apk/res-auto";

    /**
     * 是否支持字体属性修正
     */
    public static final String ATTR_ENABLE_FONT_CHANGE = "enableFontChange";

    /**
     * 字体大小属性
     */
    public static final String ATTR_TEXT_SIZE = "textSize";

    /**
     * 字体单位 dp
     */
    public static final String UNIT_DP = "dp";
    /**
     * 字体单位 dip
     */
    public static final String UNIT_DIP = "dip";
    /**
     * 字体单位 sp
     */
    public static final String UNIT_SP = "sp";
    /**
     * 字体单位 px
     */
    public static final String UNIT_PX = "px";
    /**
     * 字体单位 pt
     */
    public static final String UNIT_PT = "pt";
    /**
     * 字体单位 in
     */
    public static final String UNIT_IN = "in";
    /**
     * 字体单位 mm
     */
    public static final String UNIT_MM = "mm";
}
