/*
 * Stores the chosen font mode through IflySetting under the CUSTOM_FONT_MODE key; reads fall back
 * to FONT_STANDARD when nothing has been saved.
 */
package com.iflytek.readassistant.dependency.fontchange;

import com.iflytek.ys.common.util.IflySetting;

public class FontConfigHelper {
	public static String getFontMode() {
		return IflySetting.getInstance().getString(FontModeConstant.CUSTOM_FONT_MODE,
				FontModeConstant.FONT_STANDARD);
	}

	public static void saveFontMode(String mode) {
		IflySetting.getInstance().setSetting(FontModeConstant.CUSTOM_FONT_MODE, mode);
	}

	/**
	 * True when the saved mode, or the fallback, equals FONT_STANDARD.
	 */
	public static boolean isDefaultFont() {
		return FontModeConstant.FONT_STANDARD.equals(getFontMode());
	}
}
