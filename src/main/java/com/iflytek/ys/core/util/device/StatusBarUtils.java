package com.iflytek.ys.core.util.device;

import android.content.Context;
import android.view.Window;

/**
 * Height of the system status bar in pixels, read from the platform dimension
 * "status_bar_height"; 0 when it cannot be found.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Window window) {
        if (window == null) {
            return 0;
        }
        return getStatusBarHeight(window.getContext());
    }
}
