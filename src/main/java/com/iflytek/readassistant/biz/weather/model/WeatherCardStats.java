/*
 * Keeps a per-day show flag for the weather card in FlySettings: setNeedShowWeatherCard stores the
 * flag with the current time, and isNeedShowWeatherCard honors it only while the current time
 * falls on the same day as that stored time. On any later day the card shows again, so hiding it
 * lasts until the day changes.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 天气卡片数据状态存取工具类
 */
public class WeatherCardStats {
    private static final String TAG = "WeatherCardStatsHelper";

    public static final String KEY_CARD_SHOW = "com.iflytek.readassistant.KEY_WEATHER_CARD_SHOW";

    public static final String KEY_CARD_UPDATE_TIME = "com.iflytek.readassistant.KEY_WEATHER_CARD_UPDATE_TIME";

    public static boolean isNeedShowWeatherCard() {

        boolean isShow;

        long now = System.currentTimeMillis();
        long lastUpdate = getUpdateTime();

        // For example, hiding the card at 09:00 keeps it hidden through that day, but the first
        // check on the next day returns true without clearing the stored flag.
        if (DateTimeUtils.isSameDay(now, lastUpdate)) {
            SdkLog.info(TAG, "isNeedShowWeatherCard()| interval < ONE_DAY");
            isShow = FlySettings.getSettings().getBoolean(KEY_CARD_SHOW, true);
        } else {
            SdkLog.info(TAG, "isNeedShowWeatherCard()| interval > ONE_DAY, return ture");
            isShow = true;
        }

        return isShow;
    }

    /**
     * Stores the current time along with the flag, which starts the day during which
     * isNeedShowWeatherCard honors it.
     */
    public static void setNeedShowWeatherCard(boolean isShow) {
        SdkLog.info(TAG, "setNeedShowWeatherCard()| isShow = " + isShow);
        long now = System.currentTimeMillis();
        setUpdateTime(now);

        FlySettings.getSettings().putBoolean(KEY_CARD_SHOW, isShow);
    }

    /**
     * 获取天气卡片记录更新时间
     * @return
     */
    private static long getUpdateTime() {
        return FlySettings.getSettings().getLong(KEY_CARD_UPDATE_TIME, 0L);
    }

    /**
     * 设置天气卡片上次记录时间
     * @param updateTime
     */
    private static void setUpdateTime(long updateTime) {
        SdkLog.info(TAG, "setUpdateTime()| updateTime = " + updateTime);
        FlySettings.getSettings().putLong(KEY_CARD_UPDATE_TIME, updateTime);
    }
}
