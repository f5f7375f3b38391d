/*
 * Helpers for detecting vendor ROMs and for drawing a colored view the height of the status bar.
 * MIUI and Nubia are detected from Build.MANUFACTURER. Flyme is detected from a system property,
 * read by reflection on the hidden android.os.SystemProperties class. createStatusBarView adds a
 * bar-sized colored View to the window's decor view and asks the first content child to fit system
 * windows, so content is laid out below the bar.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.lang.reflect.Method;

public class ImmersiveTools {
    private static final String TAG = "ImmersiveTools";
    private static final String MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name";
    private static final String MANUFACTURER_XIAOMI = "xiaomi";
    private static final String FLYME_MARKER = "flyme";
    private static final String NUBIA_MARKER = "nubia";

    /**
     * Decided by manufacturer alone, compared to xiaomi in lower case: Xiaomi becomes xiaomi and
     * matches. The MIUI version property is read only for the log line. Any exception is printed
     * and gives false.
     */
    public static boolean isMiui() {
        boolean isMiui = false;
        try {
            String miuiVersionCode = getSystemProperty(MIUI_VERSION_PROPERTY);
            String manufacturer = Build.MANUFACTURER;
            if (StringUtils2.isNotEmpty(manufacturer)) {
                if (MANUFACTURER_XIAOMI.equals(manufacturer) || MANUFACTURER_XIAOMI.equals(manufacturer.toLowerCase())) {
                    isMiui = true;
                }
            }

            if (isMiui) {
                SdkLog.debug(TAG, "Build.MANUFACTURER = " + Build.MANUFACTURER + "miuiVersion = " + miuiVersionCode);
            } else {
                SdkLog.debug(TAG, "Build.MANUFACTURER = " + Build.MANUFACTURER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMiui;
    }


    /**
     * Checks the build display id for flyme in any letter case; an id containing Flyme matches.
     * Exceptions are printed and give false.
     */
    static boolean isFlyme() {
        boolean isFlyme = false;
        try {
            String displayId = getSystemProperty("ro.build.display.id");
            if (StringUtils2.isNotEmpty(displayId)) {
                if (displayId.contains(FLYME_MARKER) || displayId.toLowerCase().contains(FLYME_MARKER)) {
                    isFlyme = true;
                }
            }
            SdkLog.debug(TAG, "Build.MANUFACTURER = " + Build.MANUFACTURER + "property = " + displayId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFlyme;
    }


    /**
     * Matches nubia anywhere in the lowercased manufacturer, so NUBIA or nubia-x both give true.
     * An empty manufacturer gives false.
     */
    static boolean isNubia() {
        boolean isNubia = false;
        String manufacturer = Build.MANUFACTURER;
        if (StringUtils2.isNotEmpty(manufacturer)) {
            isNubia = manufacturer.toLowerCase().contains(NUBIA_MARKER);
        }
        return isNubia;
    }

    /**
     * Calls the static SystemProperties.get(String) by reflection; the clz argument is ignored
     * because the method is static. Any failure is logged and returns null, so callers must accept
     * null.
     */
    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        String value = null;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getDeclaredMethod("get", String.class);
            value = (String) getMethod.invoke(clz, key);
        } catch (Exception e) {
            SdkLog.debug(TAG, "get System Properties failed, key = " + key);
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Looks up the framework's status_bar_height dimension by name. If the identifier is not
     * found, the lookup gives 0 and the method returns height 0 rather than failing.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Returns null below KitKat, so callers get no view to color there.
     */
    static View createStatusBarView(Window window, int color) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 绘制一个和状态栏一样高的矩形
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            View contentView2 = contentView.getChildAt(0);
            if (contentView2 != null) {
                // Fitting system windows pads the content for the bar's inset, so it is not drawn
                // under the view added below.
                ViewCompat.setFitsSystemWindows(contentView2, true);
            }
            View statusBarView = new View(decorView.getContext());
            int statusBarHeight = getStatusBarHeight(decorView.getContext());

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

            // Each call adds one more view to the decor view, so calling twice stacks two bars.
            decorView.addView(statusBarView, lp);
            statusBarView.setBackgroundColor(color);
            statusBarView.setVisibility(View.VISIBLE);
            return statusBarView;
        }
        return null;

    }


    /** Same as {@link #createStatusBarView(Window, int)}. */
    static View addFakeStatusBar(Window window, int color) {
        return createStatusBarView(window, color);
    }
}
