/*
 * Styles the status bar on KitKat by making it translucent and painting a color behind it, either
 * on the caller's view or on a fake bar added to the window. The fake bar is kept in
 * mFakeStatusBar so a later text-style call on the same instance recolors it.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class ImmersiveKitkat implements IImmersiveStatusBar {

	private View mFakeStatusBar;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatusBarStyle(Window window, View statusBarView, @ColorInt int statusBarColor, boolean isFullScreenWindow) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if (statusBarView != null) {
			statusBarView.setVisibility(View.VISIBLE);
			statusBarView.setBackgroundColor(statusBarColor);
		} else if (!isFullScreenWindow) {
			mFakeStatusBar = ImmersiveTools.addFakeStatusBar(window, statusBarColor);
		}
	}

	public void setStatusBarTextStyle(Window window, View statusBarView, boolean isDark, boolean isLightBackground, boolean isFullScreenWindow) {
		// Status bar text cannot be darkened here, so dark text on a light background gets a grey
		// #E6E6E6 backdrop; every other combination does nothing.
		if (isDark && isLightBackground) {
			if (statusBarView != null) {
				statusBarView.setBackgroundColor(Color.parseColor("#E6E6E6"));
			}
			if (!isFullScreenWindow) {
				if (mFakeStatusBar != null) {
					mFakeStatusBar.setBackgroundColor(Color.parseColor("#E6E6E6"));
				} else {
					ImmersiveTools.addFakeStatusBar(window, Color.parseColor("#E6E6E6"));
				}
			}
		}
	}
}
