/*
 * MIUI style. Coloring goes to the Lollipop, KitKat or default style by API level, and the color
 * is remembered for setMode. setMode always first tries MIUI's own dark-icon flag by reflection.
 * On M and later it also applies the standard Lollipop mode. On KitKat through L, when not
 * fullscreen, it adds a bar view in the remembered color.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MiuiStatusBar implements StatusBarStyle {

    private static final String tag = "ImmersiveMiui";

    /**
     * Holds -1 until setColor runs on this instance; as an ARGB int that is opaque white.
     */
    private int statusBarColor = -1;

    public MiuiStatusBar() {
    }

    @Override
    public void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen) {
        StatusBarStyle statusBarStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarStyle = new LollipopStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarStyle = new KitKatStatusBar();
        } else {
            statusBarStyle = new DefaultStatusBar();
        }

        statusBarStyle.setColor(window, statusBarView, color, isFullScreen);
        statusBarColor = color;
    }

    @Override
    public void setMode(Window window, View statusBarView, boolean isDarkMode, boolean isGrayOrWhites, boolean isFullScreen) {
        // Runs on every API level; its result is ignored, and a ROM without the MIUI class just
        // logs and goes on.
        setMiuiDarkMode(window, isDarkMode);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new LollipopStatusBar().setMode(window, statusBarView, isDarkMode, isGrayOrWhites, isFullScreen);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (!isFullScreen) {
                // Adds one more view each time, whether or not the KitKat delegate in setColor
                // already created one.
                ImmersiveTools.createStatusBarView(window, statusBarColor);
            }
        }
    }

    /**
     * Returns false for a null window or any reflection failure. For example, on a ROM without
     * MiuiWindowManager$LayoutParams the class lookup throws, is logged, and false is returned.
     */
    @SuppressLint("PrivateApi")
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The constant is static, so the object passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the flag in both calls. The first is the flag to turn
                // dark icons on, or 0 to turn them off.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                result = true;
            } catch (Exception e) {
                SdkLog.debug(tag, "set MIUI Status Bar Mode failed, e=" + e.getMessage());
            }
        }
        return result;
    }

}
