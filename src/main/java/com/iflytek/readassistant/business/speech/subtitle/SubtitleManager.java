/*
 * Reads the subtitle switch from FlySettings on every call and keeps no cached copy, so a value
 * written under the same key is seen at the next call.
 */
package com.iflytek.readassistant.business.speech.subtitle;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 字幕开关状态，保存在设置中；播放按钮据此显示或隐藏字幕标记
 */
public class SubtitleManager {

    private static final String KEY_SHOW_SUBTITLE = "com.iflytek.readassistant.KEY_SHOW_SUBTITLE";

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile SubtitleManager sInstance;

    private SubtitleManager() {
    }

    public static SubtitleManager getInstance() {
        if (sInstance == null) {
            synchronized (SubtitleManager.class) {
                if (sInstance == null) {
                    sInstance = new SubtitleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 字幕是否打开；未保存过时为关闭
     */
    public boolean isSubtitleShown() {
        return FlySettings.getSettings().getBoolean(KEY_SHOW_SUBTITLE, false);
    }
}
