/*
 * Defines the font mode keys stored in settings under PREF_KEY, their scale factors, and
 * conversions between mode, scale, list position and label. All six modes have a scale, but only
 * standard, big and huge have a position and a label. Any other input falls back to standard,
 * position 0 or the standard label.
 */
package com.iflytek.readassistant.dependency.font;

/**
 * 字体逻辑
 */

public class FontMode {
    public static final String PREF_KEY = "com.iflytek.readassistant.CUSTOM_FONT_MODE";

    public static final String MODE_SMALLER = "font_smaler";
    public static final String MODE_SMALL = "font_small";
    public static final String MODE_STANDARD = "font_standard";
    public static final String MODE_BIG = "font_big";
    public static final String MODE_BIGGER = "font_bigger";
    public static final String MODE_HUGE = "font_huge";

    /**
     * 很小
     */
    public static final float SCALE_SMALLER = 0.6f;
    /**
     * 小
     */
    public static final float SCALE_SMALL = 0.8f;
    /**
     * 标准大小
     */
    public static final float SCALE_STANDARD = 1.0f;
    /**
     * 大
     */
    public static final float SCALE_BIG = 1.3125f;
    /**
     * 更大
     */
    public static final float SCALE_BIGGER = 1.4f;
    /**
     * 很大
     */
    public static final float SCALE_HUGE = 1.5625f;

    /**
     * The constant is the receiver of equals, so a null or unknown mode safely falls through to
     * 1.0.
     */
    public static float scaleOf(String mode) {
        if (MODE_SMALLER.equals(mode)) {
            return SCALE_SMALLER;
        } else if (MODE_SMALL.equals(mode)) {
            return SCALE_SMALL;
        } else if (MODE_STANDARD.equals(mode)) {
            return SCALE_STANDARD;
        } else if (MODE_BIG.equals(mode)) {
            return SCALE_BIG;
        } else if (MODE_BIGGER.equals(mode)) {
            return SCALE_BIGGER;
        } else if (MODE_HUGE.equals(mode)) {
            return SCALE_HUGE;
        }
        return SCALE_STANDARD;
    }


    /**
     * Positions match the order of the three-item lists in FontModeHelper and FontSizeDialog. A
     * mode such as MODE_SMALL also gives 0, the same as standard.
     */
    public static int indexOf(String mode) {
        if (MODE_STANDARD.equals(mode)) {
            return 0;
        } else if (MODE_BIG.equals(mode)) {
            return 1;
        } else if (MODE_HUGE.equals(mode)) {
            return 2;
        }
        return 0;
    }

    public static String labelOf(String mode) {
        if (MODE_STANDARD.equals(mode)) {
            return "小字号";
        } else if (MODE_BIG.equals(mode)) {
            return "中字号";
        } else if (MODE_HUGE.equals(mode)) {
            return "大字号";
        }
        return "小字号";
    }


    /**
     * Uses exact float equality, so only the exact constants match. For example, 1.3125f gives
     * MODE_BIG, while 1.3f falls back to MODE_STANDARD.
     */
    public static String modeOfScale(float scale) {
        if (SCALE_SMALLER == scale) {
            return MODE_SMALLER;
        } else if (SCALE_SMALL == scale) {
            return MODE_SMALL;
        } else if (SCALE_STANDARD == scale) {
            return MODE_STANDARD;
        } else if (SCALE_BIG == scale) {
            return MODE_BIG;
        } else if (SCALE_BIGGER == scale) {
            return MODE_BIGGER;
        } else if (SCALE_HUGE == scale) {
            return MODE_HUGE;
        }
        return MODE_STANDARD;
    }

    /**
     * Inverse of indexOf for 0 to 2. Negative or larger values give standard.
     */
    public static String modeOfIndex(int index) {
        if (index == 0) {
            return MODE_STANDARD;
        } else if (index == 1) {
            return MODE_BIG;
        } else if (index == 2) {
            return MODE_HUGE;
        }
        return MODE_STANDARD;
    }


}
