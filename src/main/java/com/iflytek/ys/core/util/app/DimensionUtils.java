package com.iflytek.ys.core.util.app;

import android.content.Context;
import android.content.res.Resources;

import com.iflytek.ys.core.util.system.IflyEnvironment;

/**
 * Dimension related utils.
 *
 */
public class DimensionUtils {
    /**
     * Throws so that even reflective instantiation fails; the class only has static helpers.
     */
    private DimensionUtils() {
        throw new RuntimeException("should not initialize");
    }

    /**
     * <p> Convert dip to px.</p>
     *
     * @param context the context which provide resources and display metrics
     * @param dpValue dp
     *
     * @return px
     */
    public static int dip2px(Context context, double dpValue) {
        final double scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to nearest; e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int)(dpValue * scale + 0.5);
    }

    /**
     * <p>Convert px to dip.</p>
     *
     * @param context the context which provide resources and display metrics
     * @param pxValue px
     *
     * @return dip
     */
    public static int px2dip(Context context, double pxValue) {
        final double scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5);
    }

    /**
     * <p>Transfer designer's dimension to device's dimension.</p>
     *
     * @param designedDimension The px by the designer
     * @param designedScreenWidth the screen width used by the designer
     * @return device's dimension
     */
    public static int scaleByScreenWidth(int designedDimension, int designedScreenWidth) {
        int ret = 0;
        // Non-positive dimensions give 0; a non-positive designed width leaves the dimension
        // unscaled.
        if (designedDimension > 0) {
            if (designedScreenWidth <= 0) {
                ret = designedDimension;
            } else {
                // Multiplying by 1.0 forces double arithmetic before truncation; e.g. 100 designed
                // on 750 width, device 1080 wide gives 144.
                ret = (int)(1.0 * designedDimension * IflyEnvironment.getScreenWidth()
                        / designedScreenWidth);
            }
        }
        return ret;
    }

    /**
     * <p>Convert dip to px.</p>
     * <p>In some context,the context cannot be obtained, use this method. </p>
     *
     * @param dpValue density points
     * @return pixels
     */
    public static int dip2px(double dpValue) {
        // Reads the system resources' density, so it ignores any context-specific configuration.
        final double scale = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5);
    }
}
