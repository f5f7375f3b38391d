/*
 * Styles the status bar on a vendor ROM whose windows offer a hidden extra-flags method for dark
 * text. Background styling goes to the Lollipop, KitKat or pre-KitKat implementation by API level,
 * and the color is kept for the text step. The text step always tries the vendor flag first, then
 * on Marshmallow and later also applies the platform light-status-bar flag, while on KitKat
 * non-full-screen windows it adds a fake bar in the stored color.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImmersiveMiui implements IImmersiveStatusBar {

	private static final String TAG = "ImmersiveMiui";
	/**
	 * White until setStatusBarStyle stores the caller's color.
	 */
	private int mStatusBarColor = Color.WHITE;

	public void setStatusBarStyle(Window window, View statusBarView, @ColorInt int statusBarColor, boolean isFullScreenWindow) {
		IImmersiveStatusBar iml;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			iml = new ImmersiveLollipop();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			iml = new ImmersiveKitkat();
		} else {
			iml = new ImmersiveBeforeKitkat();
		}

		iml.setStatusBarStyle(window, statusBarView, statusBarColor, isFullScreenWindow);

		mStatusBarColor = statusBarColor;
	}

	@Override
	public void setStatusBarTextStyle(Window window, View statusBarView, boolean darkStatusBarText, boolean isLightBackground, boolean isFullScreenWindow) {
		setMIUIStatusBarMode(window, darkStatusBarText);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			new ImmersiveLollipop().setStatusBarTextStyle(window, statusBarView, darkStatusBarText, isLightBackground, isFullScreenWindow);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isFullScreenWindow) {
			ImmersiveTools.addFakeStatusBar(window, mStatusBarColor);
		}
	}

	@SuppressLint("PrivateApi")
	public static boolean setMIUIStatusBarMode(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			Class clazz = window.getClass();
			try {
				String methodName = "setExtraFlags";
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				// The field is static, so the object passed to getInt is ignored.
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod(methodName, int.class, int.class);
				if (dark) {
					//状态栏亮色且黑色字体
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {
					//清除黑色字体
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				result = true;
			} catch (Exception e) {
				Logging.d(TAG, "set MIUI Status Bar Mode failed, e=" + e.getMessage());
			}
		}
		return result;
	}
}
