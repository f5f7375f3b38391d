/*
 * Converts between pixels and dp, sp, points, inches and millimetres using the display metrics of
 * the given context, rounding each result to an int.
 */
package com.iflytek.ys.common.font.util;

import android.content.Context;

public class UnitConverter {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative input, for example 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28; for negative input the cast truncates toward
        // zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int pxToDp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int spToPx(Context context, double sp) {
        // scaledDensity includes the user's system font scale, so sp results follow that setting
        // while dp results do not.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5);
    }

    public static int pxToSp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5);
    }

    // 1pt = 1/72 (inches)
    public static int ptToPx(Context context, double pt) {
        // Points use xdpi, the horizontal physical density, so 72 pt is one inch: at xdpi 320, 72
        // pt gives 320 px.
        return (int) (pt * context.getResources().getDisplayMetrics().xdpi * (1.0f / 72) + 0.5);
    }

    public static int pxToPt(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().xdpi / (1.0f / 72) + 0.5);
    }

    // 1inches = 2.54 (cm)
    public static int inToPx(Context context, double in) {
        return (int) (in * context.getResources().getDisplayMetrics().xdpi + 0.5);
    }

    public static int pxToIn(Context context, double px) {
        // The result is in whole inches, so 100 px at xdpi 320, which is 0.3125 in, returns 0.
        return (int) (px / context.getResources().getDisplayMetrics().xdpi + 0.5);
    }

    // 1inches = 25.4 (mm)
    public static int mmToPx(Context context, double mm) {
        // For example, 10 mm at xdpi 254 gives 10 * 254 / 25.4 = 100 px.
        return (int) (mm * context.getResources().getDisplayMetrics().xdpi * (1.0f / 25.4f) + 0.5);
    }

    public static int pxToMm(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().xdpi / (1.0f / 25.4f) + 0.5);
    }
}
