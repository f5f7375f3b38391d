/*
 * Converts between dp and pixels using the display density, and scales design-width measurements
 * to the current screen width; every method is static and returns an int.
 */
package com.iflytek.ys.core.bitmap;

import android.content.Context;
import android.content.res.Resources;

import com.iflytek.ys.core.device.EnvironmentInfo;

public class DisplayUtils {

    private DisplayUtils() {
        throw new RuntimeException("should not initialize");
    }

    public static int dpToPx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which casts to 28.
        return (int) (dpValue * scale + 0.5);
    }

    public static int dpToPxStatic(double dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    public static int pxToDp(Context context, double pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * 将基于designWidth的值缩放到当前屏幕尺寸的数值
     * 
     * @param value
     *            需要缩放的数值
     * @param designWidth
     *            需要缩放的数值对应的设计稿的宽度
     */
    public static int scaleToScreen(int value, int designWidth) {
        if (value <= 0) {
            return 0;
        }
        if (designWidth <= 0) {
            return value;
        }
        
        
        // The 1.0 factor makes the product and division run in double, and the cast truncates at
        // the end: value 100 on a 720 design and a 1080 screen gives 150.
        return (int) (1.0 * value * EnvironmentInfo.getScreenWidth() / designWidth);
    }
}
