/*
 * Fallback style used when the API level is below KitKat. setColor hides the given status bar view
 * so no colored strip shows, and setMode changes nothing.
 */
package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

class DefaultStatusBar implements StatusBarStyle {
    public DefaultStatusBar() {
    }


    @Override
    public void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen) {
        if (null != statusBarView) {
            statusBarView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setMode(Window window, View statusBarView, boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen) {

    }

}
