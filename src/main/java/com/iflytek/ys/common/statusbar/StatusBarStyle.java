/*
 * Contract every device-specific status bar style implements. setColor paints the bar and setMode
 * then picks light or dark icons; callers invoke them in that order.
 */
package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

interface StatusBarStyle {

    void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen);

    void setMode(Window window, View statusBarView, boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen);


}
