/*
 * Turns a packed int color into a lowercase #rrggbb string.
 */
package com.iflytek.ys.core.util;

import java.util.Locale;

/**
 * 颜色方法工具集 用于颜色转换
 */
public class ColorUtils
{

	/**
	 * 将int型Color转换为16进制颜色字符串（#rrggbb）
	 */
	public static String toColorString(int color)
	{
		// Alpha is dropped: 0x80FF8000 gives #ff8000.
		return String.format(Locale.US, "#%02x%02x%02x",
				(0x00ff0000 & color) >> 16,
				(0x0000ff00 & color) >> 8,
				0x000000ff & color);
	}
}
