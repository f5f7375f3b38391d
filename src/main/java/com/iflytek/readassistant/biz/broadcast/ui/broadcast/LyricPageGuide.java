/*
 * Reads and writes the lyric page guide flag in FlySettings.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.common.util.FlySettings;

// 歌词页引导设置工具类
public class LyricPageGuide {
    private static final String LYRIC_PAGE_GUIDE_SHOWN = "com.iflytek.readassistant.KEY_SHOW_LYRIC_PAGE_GUIDE";

    public static boolean isLyricPageGuideShown() {
        // Defaults to true, so the guide counts as shown until something stores false through the
        // setter.
        return FlySettings.getSettings().getBoolean(LYRIC_PAGE_GUIDE_SHOWN, true);
    }

    public static void setLyricPageGuideShown(boolean hasShown) {
        FlySettings.getSettings().putBoolean(LYRIC_PAGE_GUIDE_SHOWN, hasShown);
    }
}
