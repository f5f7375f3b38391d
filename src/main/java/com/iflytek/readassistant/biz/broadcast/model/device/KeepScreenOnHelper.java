/*
 * Persists whether the screen should stay on during reading, in app-wide FlySettings under one
 * fixed key.
 */
package com.iflytek.readassistant.biz.broadcast.model.device;

import com.iflytek.ys.common.util.FlySettings;

public class KeepScreenOnHelper {

    /**
     * 是否保持屏幕常亮的key
     */
    private static final String KEY_KEEP_SCREEN_ON = "com.iflytek.readassistant.KEY_KEEP_SCREEN_ON";

    /**
     * 设置是否保持屏幕常亮
     */
    public static void setKeepScreenOn(boolean keepScreenState) {
        FlySettings.getSettings().putBoolean(KEY_KEEP_SCREEN_ON, keepScreenState);
    }

    /**
     * 查询是否保持屏幕点亮
     * @return
     */
    public static boolean isKeepScreenOn() {
        // Returns false when the user has never saved a choice.
        return FlySettings.getSettings().getBoolean(KEY_KEEP_SCREEN_ON, false);
    }
}
