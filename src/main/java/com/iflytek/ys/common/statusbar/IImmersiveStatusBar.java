package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

/**
 * ImmersiveStatusBar picks one implementation per ROM and SDK level, and always calls
 * setStatusBarStyle before setStatusBarTextStyle on the same instance.
 */
interface IImmersiveStatusBar {
	/**
	 * 设置状态栏的样式，不包括状态栏文字的颜色和大小
	 *
	 * @param window             需要改变样式的窗口
	 * @param view               用于改变状态栏颜色的view
	 * @param color              默认状态下的状态栏颜色
	 * @param isFullScreenWindow 是否是全屏的Window
	 */
	void setStatusBarStyle(Window window, View view, @ColorInt int color, boolean isFullScreenWindow);

	/**
	 * 设置状态栏文字的颜色
	 *
	 * @param window             需要改变状态栏文字的窗口
	 * @param view               用于改变状态栏颜色的view
	 * @param darkStatusBarText  是否是黑色的状态栏文字字体
	 * @param isLightBackground  状态栏文字的背景是否是白色
	 * @param isFullScreenWindow 是否是全屏的Window
	 */
	void setStatusBarTextStyle(Window window, View view, boolean darkStatusBarText, boolean isLightBackground, boolean isFullScreenWindow);
}
