/*
 * Status bar style for KitKat-era devices. It makes the status bar translucent and paints color
 * under it, either on the caller's view or on a view it creates and keeps in its own field.
 * setMode reuses that kept view only on the same instance that ran setColor.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class KitKatStatusBar implements StatusBarStyle {
    /**
     * Set only when setColor had no caller view and was not fullscreen. Otherwise it stays null,
     * and setMode then creates a fresh view.
     */
    private View statusBarView;

    public KitKatStatusBar() {
    }


    @Override
    @TargetApi(19)
    public void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen) {
        // 使用颜色填充透明的状态栏区域
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(color);
        } else {
            // In fullscreen with no caller view, nothing is drawn, and the content shows through
            // the translucent bar.
            if (!isFullScreen) {
                this.statusBarView = ImmersiveTools.createStatusBarView(window, color);
            }
        }
    }

    @Override
    public void setMode(Window window, View statusBarView, boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen) {
        // API 19 has no standard dark-icon flag, so a request for dark gray or white text is met
        // by recoloring to the fixed gray #E6E6E6. This goes on the caller's view and, when not
        // fullscreen, on the kept view or a newly created one.
        if (isDarkMode && isGrayOrWhites) {
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            if (!isFullScreen) {
                if (this.statusBarView != null) {
                    this.statusBarView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                } else {
                    ImmersiveTools.createStatusBarView(window, Color.parseColor("#E6E6E6"));
                }
            }
        }
    }


}
