/*
 * API 21+ style. setColor clears translucency and lets the window draw the bar background.
 * Normally it colors the window's bar directly. In fullscreen it makes the bar transparent, lays
 * content under it and colors the caller's view. setMode chooses the icon look: from M on through
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, below M by painting the fixed gray #E6E6E6 or restoring the
 * color remembered by setColor.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class LollipopStatusBar implements StatusBarStyle {

    private static final String tag = "ImmersiveLollipop";
    /**
     * Color given to the last setColor on this instance. setMode uses it below M when not asked
     * for gray or white; on a fresh instance it is 0, fully transparent.
     */
    private int statusBarColor = 0;

    public LollipopStatusBar() {
    }

    @Override
    @TargetApi(21)
    public void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen) {
        if (window == null) {
            return;
        }
        if (isFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content extend under the transparent bar. LAYOUT_STABLE keeps
            // insets from jumping as bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
                statusBarView.setVisibility(View.VISIBLE);
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        }
        this.statusBarColor = color;
    }


    @Override
    @TargetApi(21)
    public void setMode(Window window, View statusBarView, boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen) {
        if (window == null) {
            return;
        }
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isDarkMode) {
                    // setSystemUiVisibility replaces the whole flag set, so the layout flags from
                    // setColor are repeated here. The non-dark branch passes only
                    // LAYOUT_FULLSCREEN, which leaves LAYOUT_STABLE off.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

            } else {
                // Below M in fullscreen, the window bar is transparent, so only the caller's view
                // can change. Gray or white requests paint #E6E6E6 on it, and any other request
                // restores the remembered color.
                if (null != statusBarView) {
                    if (isGrayOrWhites) {
                        statusBarView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        statusBarView.setBackgroundColor(statusBarColor);
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isDarkMode) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                // Below M when not fullscreen, the window's own bar color is switched. For
                // example, setColor(red) followed by setMode(gray=false) puts red back.
                if (isGrayOrWhites) {
                    window.setStatusBarColor(Color.parseColor("#E6E6E6"));
                } else {
                    window.setStatusBarColor(statusBarColor);
                }
            }
        }

    }
}
