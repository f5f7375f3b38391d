/*
 * Entry point for status bar styling. It picks one StatusBarStyle per call: vendor ROMs are
 * checked first (Flyme, then MIUI, then Nubia), then the API level decides. It then applies color
 * before mode on that same instance. The ROM checks run once, when the class is initialized, and
 * are cached in static fields.
 */
package com.iflytek.ys.common.statusbar;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.log.SdkLog;

public class ImmersiveStatusBar {

    private static final String TAG = "ImmersiveStatusBar";

    /**
     * Each check runs once, at class load, so a device's ROM is probed a single time per process,
     * not on every styling call.
     */
    static boolean isMiui = ImmersiveTools.isMiui();
    static boolean isFlyme = ImmersiveTools.isFlyme();
    static boolean isNubia = ImmersiveTools.isNubia();

    public static void setStatusBarStyle(Window window, View statusBarView, @ColorInt int color,
                                         boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen) {
        StatusBarStyle statusBarStyle = createStatusBar();

        // Order and instance both matter. The Lollipop and MIUI styles remember the color in
        // setColor and read it back in setMode, so swapping the calls or using two instances loses
        // the chosen color.
        try {
            statusBarStyle.setColor(window, statusBarView, color, isFullScreen);
            statusBarStyle.setMode(window, statusBarView, isDarkMode, isGrayOrWhites, isFullScreen);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "setStatusBarStyle failed", e);
        }
    }


    public static void setStatusBarStyleAndShowView(Window window, View statusBarView, View statusBarBackgroundView, @ColorInt int color, boolean isDarkMode, boolean isGrayOrWhites) {
        // Always styles in fullscreen mode, so the Lollipop style lays content under a transparent
        // bar and colors statusBarView instead.
        setStatusBarStyle(window, statusBarView, color, isDarkMode, isGrayOrWhites, true);
         /**
          *  在有浅色状态字体（灰色和白色），且在KITKAT以上，在M（不包括）以下的版本, 必须操作view
          */
        boolean flag = !isMiui && !isFlyme && isDarkMode && isGrayOrWhites && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (flag) {
            statusBarBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    private static StatusBarStyle createStatusBar() {
        StatusBarStyle statusBarStyle = null;
        if (isFlyme) {
            statusBarStyle = new FlymeStatusBar();
        }  else if (isMiui) {
            statusBarStyle = new MiuiStatusBar();
        } else if (isNubia) {
            // Nubia gets the KitKat translucent style whatever its API level, ahead of the
            // Lollipop branch.
            statusBarStyle = new KitKatStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarStyle = new LollipopStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarStyle = new KitKatStatusBar();
        } else {
            statusBarStyle = new DefaultStatusBar();
        }
        return statusBarStyle;
    }


    public static boolean isMiuiDevice() {
        return isMiui;
    }

}
