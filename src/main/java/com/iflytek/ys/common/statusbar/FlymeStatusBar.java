/*
 * Status bar style for Flyme devices. Coloring goes to the Lollipop, KitKat or default style,
 * picked by API level on each call. Icon mode uses the standard light-status-bar flag on M and
 * later. Below M it sets or clears a vendor bit in the window's layout params through reflection.
 * The mode step keeps no link to the color delegate, so the two calls share no state here.
 */
package com.iflytek.ys.common.statusbar;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Field;

class FlymeStatusBar implements StatusBarStyle {

    private static final String tag = "ImmersiveFlyme";

    public FlymeStatusBar() {
    }

    @Override
    public void setColor(Window window, View statusBarView, @ColorInt int color, boolean isFullScreen) {
        StatusBarStyle statusBarStyle = null;
        // A new delegate is built on each call and dropped afterwards, so anything it remembers,
        // such as a KitKat-created view, is gone after this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarStyle = new LollipopStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarStyle = new KitKatStatusBar();
        } else {
            statusBarStyle = new DefaultStatusBar();
        }

        statusBarStyle.setColor(window, statusBarView, color, isFullScreen);
    }

    @Override
    public void setMode(Window window, View statusBarView, boolean isDarkMode,
                        boolean isGrayOrWhites, boolean isFullScreen) {
        // From M on, the platform's light-status-bar flag handles dark icons, so the Lollipop
        // style is used. The vendor field is only tried on older releases, and its boolean result
        // is ignored here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new LollipopStatusBar().setMode(window, statusBarView, isDarkMode, isGrayOrWhites, isFullScreen);
        } else {
            setFlymeDarkMode(window, isDarkMode);
        }
    }


    /**
     * Returns false for a null window. Any reflection failure is logged and also yields false, for
     * example on a ROM whose layout params lack these fields.
     */
    private static boolean setFlymeDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                Field darkTextField = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkTextField.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Passing null works because the bit constant is a static field. The current flags
                // are read from the window's own params object.
                int bit = darkTextField.getInt(null);
                int value = meizuFlags.getInt(params);
                // Dark sets the bit and light clears it; every other flag in the field stays as it
                // was. With bit 0x200 and value 0x201, dark keeps 0x201 and light gives 0x001.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(params, value);
                // Passing the params back through setAttributes makes the window apply the changed
                // flag.
                window.setAttributes(params);
                result = true;
            } catch (Exception e) {
                SdkLog.debug(tag, "set Flyme Status Bar Mode failed, e=" + e.getMessage());
            }
        }
        return result;
    }

}
