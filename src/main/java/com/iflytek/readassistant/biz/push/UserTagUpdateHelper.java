/*
 * Keeps a once-per-day gate for user tag updates. It stores the time of the last completed update
 * in FlySettings and checks whether that time falls on the current day.
 */
package com.iflytek.readassistant.biz.push;

import android.text.format.DateUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 用户标签更新辅助类
 */

public class UserTagUpdateHelper {
    private static final String TAG = "UserTagUpdateHelper";

    // 上次更新用户标签的时间
    private final static String KEY_LAST_UPDATE_TIME = "LAST_USER_TAG_UPDATE_TIME";


    /**
     * description：判断上一次更新是否不在今天
     *
     * @return 如果返回true，则需要更新
     */
    public static boolean needsUpdate() {
        long lastTime = getLastUpdateTime();
        // With nothing stored, the default 0 (the epoch) is never today, so the first check
        // returns true.
        return !DateUtils.isToday(lastTime);
    }

    /**
     * description：记录更新时间
     */
    public static void saveUpdateTime() {
        FlySettings.getSettings().putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis());
    }

    /**
     * description：获取上次更新用户标签的时间戳
     *
     * @return 上次更新用户标签的时间戳
     */
    private static long getLastUpdateTime() {
        long lastTime = FlySettings.getSettings().getLong(KEY_LAST_UPDATE_TIME, 0L);
        // A stored time later than now, for example after the clock was set back, is treated as
        // now. needsUpdate then returns false until the day changes.
        if (lastTime > System.currentTimeMillis()) {
            SdkLog.debug(TAG, "getLastUpdateTime() date error,reset to now.");
            lastTime = System.currentTimeMillis();
        }

        return lastTime;
    }
}
