/*
 * Applies status bar styling on a vendor ROM that exposes dark status bar icons through hidden
 * layout parameter fields. Background styling is delegated to the Lollipop, KitKat or pre-KitKat
 * implementation chosen by API level. Text color uses the platform light-status-bar flag from
 * Marshmallow on and otherwise flips a vendor bit by reflection.
 */
package com.iflytek.ys.common.statusbar;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Field;

class ImmersiveFlyme implements IImmersiveStatusBar {

	private static final String TAG = "ImmersiveFlyme";

	public void setStatusBarStyle(Window window, View statusBarView, @ColorInt int statusBarColor, boolean isFullScreenWindow) {
		// A fresh delegate is made on each call and not kept, so nothing it stores is available to
		// later text-style calls.
		IImmersiveStatusBar iml;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			iml = new ImmersiveLollipop();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			iml = new ImmersiveKitkat();
		} else {
			iml = new ImmersiveBeforeKitkat();
		}

		iml.setStatusBarStyle(window, statusBarView, statusBarColor, isFullScreenWindow);
	}

	public void setStatusBarTextStyle(Window window, View statusBarView, boolean darkStatusBarText, boolean isLightBackground, boolean isFullScreenWindow) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			new ImmersiveLollipop().setStatusBarTextStyle(window, statusBarView, darkStatusBarText, isLightBackground, isFullScreenWindow);
		} else {
			setFlymeStatusBarMode(window, darkStatusBarText);
		}
	}

	/**
	 * Returns true only if both vendor fields were found and the params were applied; any
	 * reflection failure is logged and yields false.
	 */
	private static boolean setFlymeStatusBarMode(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				// Sets or clears only the dark-icon bit and keeps the other vendor flags; e.g.
				// value 0b0100 with bit 0b0001 becomes 0b0101 when dark and stays 0b0100 when
				// light.
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// setAttributes is what makes the window re-apply the edited params.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				Logging.d(TAG, "set Flyme Status Bar Mode failed, e=" + e.getMessage());
			}
		}
		return result;
	}
}
