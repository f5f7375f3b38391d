/*
 * Reads and writes the font mode string in FlySettings under FontMode.PREF_KEY, with MODE_STANDARD
 * when nothing is stored.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 字体模式的读写
 */

public class FontModePrefs {

    public static void setFontMode(String mode) {
        FlySettings.getSettings().setSetting(FontMode.PREF_KEY, mode);
    }

    /**
     * Checks the stored value, which can lag FontModeHelper's in-memory mode until an apply
     * succeeds.
     */
    public static boolean isStandardFont() {
        return FontMode.MODE_STANDARD.equals(getFontMode());
    }

    public static String getFontMode() {
        return FlySettings.getSettings().getString(FontMode.PREF_KEY, FontMode.MODE_STANDARD);
    }

}
