/*
 * Keeps the latest hot-express cards in memory and in FlySettings, together with a daily count of
 * fetched updates. saveCache replaces the in-memory copy at once and posts the JSON write to the
 * background handler. getCache parses the stored JSON lazily, on first use, whenever nothing is
 * held in memory. The update count accumulates within one day, as judged by
 * DateTimeUtils.isSameDay, and starts over on the first add of a new day; that day's start time is
 * kept under its own key.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;

public class HotExpressCache {
    private static final String LOG_TAG = "HotExpressCacheHelper";

    // 这字段已经废弃，仅仅用于清除缓存
    private static final String CACHE_KEY = "KEY_HOT_EXPRESS_CACHE";
    private static final String CACHE_V2_KEY = "KEY_HOT_EXPRESS_CACHE_V2";
    private static final String UPDATE_COUNT_KEY = "KEY_HOT_EXPRESS_UPDATE_COUNT";
    private static final String COUNT_UPDATE_TIME_KEY = "KEY_HOT_EXPRESS_COUNT_UPDATE_TIME";

    private static HotExpressCache instance;
    /**
     * In-memory copy; null means not loaded yet or cleared, and makes the next getCache read
     * storage again.
     */
    private CardsInfo cache;

    /**
     * The null check is repeated inside the class lock, so concurrent first callers still build
     * only one instance.
     */
    public static final HotExpressCache getInstance() {
        if (instance == null) {
            synchronized (HotExpressCache.class) {
                if (instance == null) {
                    instance = new HotExpressCache();
                }
            }
        }
        return instance;
    }

    public void saveCache(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }
        // Memory is updated before serializing, so getCache returns the new cards even if
        // serialization throws or the background write has not run yet.
        this.cache = cardsInfo;
        try {
            // 使用新Key缓存，保证旧数据不生效
            String cacheJson = JsonUtils.toJsonString(cache);

            // 缓存热点资讯
            TaskRunner.getBackgroundHandler().post(new CacheSaveTask(this, cacheJson));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "setHotExpressCache()", e);
        }
    }

    public CardsInfo getCache() {
        if (cache == null) {
            loadCache();
        }
        return cache;
    }

    public void clearCache() {
        cache = null;

        // 使用新Key清除缓存，保证旧数据不生效
        FlySettings.getSettings().putString(CACHE_V2_KEY, null);
    }

    /**
     * Returns 0 when no count was ever stored.
     */
    public int getUpdateCount() {
        return FlySettings.getSettings().getInt(UPDATE_COUNT_KEY, 0);
    }

    /**
     * Example: with 5 stored earlier today, addUpdateCount(3) stores 8; if the stored time is from
     * another day, it stores 3 and records now as the new day's time.
     */
    public void addUpdateCount(int addCount) {
        long currentTime = System.currentTimeMillis();
        long countUpdateTime = getCountUpdateTime();
        // The stored time defaults to 0 when never set, which is never the same day as now, so the
        // very first call starts a fresh count.
        if (DateTimeUtils.isSameDay(currentTime, countUpdateTime)) {
            SdkLog.info(LOG_TAG, "addUpdateCount()| interval < ONE_DAY, add update count");
            addCount += getUpdateCount();
        } else {
            SdkLog.info(LOG_TAG, "addUpdateCount()| interval > ONE_DAY, reset update count");
            setCountUpdateTime(currentTime);
        }

        FlySettings.getSettings().putInt(UPDATE_COUNT_KEY, addCount);
    }

    public void resetUpdateCount() {
        // 清空更新数量
        FlySettings.getSettings().putInt(UPDATE_COUNT_KEY, 0);
    }

    private long getCountUpdateTime() {
        return FlySettings.getSettings().getLong(COUNT_UPDATE_TIME_KEY, 0L);
    }

    private void setCountUpdateTime(long updateTime) {
        SdkLog.info(LOG_TAG, "setCountUpdateTime()| updateTime = " + updateTime);
        FlySettings.getSettings().putLong(COUNT_UPDATE_TIME_KEY, updateTime);
    }

    private void loadCache() {
        removeInvalidCache();

        String cacheJson = FlySettings.getSettings().getString(CACHE_V2_KEY);
        SdkLog.debug(LOG_TAG, "loadHotExpressCache() | data = " + cacheJson);

        // No stored text leaves cache null, and getCache then returns null.
        if (TextUtils.isEmpty(cacheJson)) {
            return;
        }

        // A parse failure is only logged and leaves cache null, so every later getCache tries the
        // parse again.
        try {
            CardsInfo cardsInfo = new CardsInfo();
            cardsInfo.fromJsonString(cacheJson);
            cache = cardsInfo;
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(LOG_TAG, "loadHotExpressCache()", e);
        }
    }

    /**
     * 移除旧版本缓存
     */
    private void removeInvalidCache() {
        String cacheJson = FlySettings.getSettings().getString(CACHE_KEY);
        if (StringUtils.isEmpty(cacheJson)) {
            FlySettings.getSettings().remove(CACHE_KEY);
        }
    }
}
