/*
 * Fallback for platforms below KitKat: background styling only hides the caller's status bar view,
 * and text styling does nothing.
 */
package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

class ImmersiveBeforeKitkat implements IImmersiveStatusBar {

	public void setStatusBarStyle(Window window, View statusBarView, @ColorInt int statusBarColor, boolean isFullScreenWindow) {
		if (statusBarView != null) {
			statusBarView.setVisibility(View.GONE);
		}
	}

	public void setStatusBarTextStyle(Window window, View statusBarView, boolean darkStatusBarText, boolean isLightBackground, boolean isFullScreenWindow) {

	}
}
