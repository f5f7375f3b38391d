/*
 * Saves and reads the lock-screen keep-screen-on switch as one boolean in IflySetting under a
 * fixed key.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 工具类，保存常亮模式开关
 */
public class KeepScreenOnHelper {

    private static final String KEY_KEEP_SCREEN_ON = "com.iflytek.readassistant.KEY_KEEP_SCREEN_ON";

    /**
     * 开启或关闭锁屏的常亮模式
     *
     * @param keepScreenOn 是否打开常亮模式
     */
    public static void setKeepScreenOn(boolean keepScreenOn) {
        IflySetting.getInstance().setSetting(KEY_KEEP_SCREEN_ON, keepScreenOn);
    }

    /**
     * 查询常亮模式是否开启
     *
     * @return 返回锁屏常亮模式是否开启
     */
    public static boolean isKeepScreenOn() {
        // Reads as off until setKeepScreenOn has been called at least once.
        return IflySetting.getInstance().getBoolean(KEY_KEEP_SCREEN_ON, false);
    }

}
