package com.iflytek.ys.core.util.common;

/**
 * <p>Color related tools.</p>
 *
 */
public class ColorUtils {

    // Each channel is written as two hex digits
    public static String colorToRGBString(int color) {
        // Alpha bits are dropped and hex digits are lowercase; e.g. 0x80FF8000 gives "#ff8000".
        return String.format("#%02x%02x%02x", ((0xFF0000 & color) >> 16),
                ((0x00FF00 & color) >> 8),
                (0x0000FF & color));
    }
}
