/*
 * Styles the status bar on Lollipop and later through window flags and system UI visibility. In
 * full-screen mode the window draws under a transparent bar and the caller's view supplies the
 * color; otherwise the system bar itself is painted. Text color uses the light-status-bar flag
 * from Marshmallow on, and below that a light background gets a grey #E6E6E6 bar. mStatusBarColor
 * links the two methods, so setStatusBarStyle should run first on the same instance.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class ImmersiveLollipop implements IImmersiveStatusBar {

	private static final String TAG = "ImmersiveLollipop";
	/**
	 * Color restored for non-light backgrounds below Marshmallow; transparent until
	 * setStatusBarStyle stores the caller's color.
	 */
	private int mStatusBarColor = Color.TRANSPARENT;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setStatusBarStyle(final Window window, View statusBarView, @ColorInt int statusBarColor, final boolean isFullScreenWindow) {
		if (window == null) {
			return;
		}
		if (isFullScreenWindow) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// LAYOUT_FULLSCREEN lets content extend under the status bar, which is why the
			// caller's view must supply the visible color.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.setStatusBarColor(Color.TRANSPARENT);

			if (statusBarView != null) {
				statusBarView.setVisibility(View.VISIBLE);
				statusBarView.setBackgroundColor(statusBarColor);
			}
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.setStatusBarColor(statusBarColor);
		}

		mStatusBarColor = statusBarColor;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void setStatusBarTextStyle(final Window window, View statusBarView, boolean darkStatusBarText, boolean isLightBackground, boolean isFullScreenWindow) {
		if (window == null) {
			return;
		}
		if (isFullScreenWindow) {
			// setSystemUiVisibility replaces the whole flag set, so the layout flags are passed
			// again together with the text flag.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (darkStatusBarText) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// 黑色字体
				} else {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// 白色字体
				}
			} else {
				if (statusBarView != null) {
					if (isLightBackground) {
						statusBarView.setBackgroundColor(Color.parseColor("#E6E6E6"));
					} else {
						statusBarView.setBackgroundColor(mStatusBarColor);
					}
				}
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (darkStatusBarText) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 黑色字体
				} else {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 白色字体
				}
			} else {
				if (isLightBackground) {
					window.setStatusBarColor(Color.parseColor("#E6E6E6"));
				} else {
					window.setStatusBarColor(mStatusBarColor);
				}
			}
		}
	}
}
