/*
 * Stores whether the lyric page guide should be shown, as one persistent IflySetting flag.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 歌词页面引导帮助类
 *
 */
public class LyricGuideHelper {

    private static final String KEY_SHOW_LYRIC_PAGE_GUIDE =
            "com.iflytek.readassistant.KEY_SHOW_LYRIC_PAGE_GUIDE";

    public static boolean isShowLyricPageGuide() {
        // The default of true means the guide shows until setShowLyricPageGuide(false) is stored.
        return IflySetting.getInstance().getBoolean(KEY_SHOW_LYRIC_PAGE_GUIDE, true);
    }

    public static void setShowLyricPageGuide(boolean showGuide) {
        IflySetting.getInstance().setSetting(KEY_SHOW_LYRIC_PAGE_GUIDE, showGuide);
    }
}
