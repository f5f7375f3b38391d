// Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), a library
// that no registry serves: converts dp to pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    /** Pixels for the given dp on this context's screen, rounded to the nearest whole pixel. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
