/*
 * Keeps the hot express card list in memory and persists it as JSON in IflySetting, loading it
 * lazily on first read and discarding a legacy cache key at that moment. It also tracks an update
 * count that accumulates within a one-day window and restarts with a fresh timestamp once that
 * window has passed. Callers reach both through the single instance returned by getInstance.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONException;

/**
 * 独家热点列表预览
 */
public class HotExpressCacheHelper {

    /**
     * Legacy cache key; it is only read to see whether it still holds data, and is then removed by
     * clearOldHotExpressCache.
     */
    private static final String KEY_HOT_EXPRESS_CACHE = "KEY_HOT_EXPRESS_CACHE";
    /**
     * 独家热点列表缓存
     */
    private static final String KEY_HOT_EXPRESS_CACHE_V2 = "KEY_HOT_EXPRESS_CACHE_V2";

    /**
     * 独家热点更新条数
     */
    private static final String KEY_HOT_EXPRESS_UPDATE_COUNT = "KEY_HOT_EXPRESS_UPDATE_COUNT";

    /**
     * 独家热点更新时间
     */
    private static final String KEY_HOT_EXPRESS_COUNT_UPDATE_TIME = "KEY_HOT_EXPRESS_COUNT_UPDATE_TIME";

    private static final String TAG = "HotExpressCacheHelper";

    private static HotExpressCacheHelper mInstance;

    /**
     * In-memory copy of the cards; null means not yet loaded or cleared, which makes the next
     * getHotExpressCache read storage again.
     */
    private CardsInfo mCardsInfo;

    public static final HotExpressCacheHelper getInstance() {
        if (mInstance == null) {
            synchronized (HotExpressCacheHelper.class) {
                if (mInstance == null) {
                    mInstance = new HotExpressCacheHelper();
                }
            }
        }
        return mInstance;
    }

    public void setHotExpressCache(CardsInfo cards) {
        if (cards == null) {
            return;
        }

        // The memory copy is replaced right away while the JSON write is posted to the background
        // handler, so a read in between already sees the new cards.
        mCardsInfo = cards;

        try {
            final String data = JsonUtils.toJsonString(mCardsInfo);
            TaskRunner.getBackHandler().post(new Runnable() {
                @Override
                public void run() {
                    IflySetting.getInstance().setSetting(
                            KEY_HOT_EXPRESS_CACHE_V2, data);
                }
            });
        } catch (Exception e) {
            // A serialization failure is only logged; the memory copy is already replaced but
            // storage keeps its previous data.
            Logging.d(TAG, "setHotExpressCache()", e);
        }

    }

    public CardsInfo getHotExpressCache() {
        // When storage holds nothing or data that fails to parse, mCardsInfo stays null and every
        // later call attempts the load again.
        if (mCardsInfo == null) {
            loadHotExpressCache();
        }

        return mCardsInfo;
    }

    public void cleanHotExpressCache() {
        mCardsInfo = null;
        IflySetting.getInstance().setSetting(
                KEY_HOT_EXPRESS_CACHE_V2, null);
    }

    public int getUpdateCount() {
        return IflySetting.getInstance().getInt(KEY_HOT_EXPRESS_UPDATE_COUNT, 0);
    }

    public void addUpdateCount(int count) {
        long currentTime = System.currentTimeMillis();
        // Example: with a stored count of 3 and a last reset time that DateTimeUtils.isOneDay
        // places in the same window, adding 2 stores 5; outside the window, 2 is stored as is and
        // the reset time becomes now.
        if (DateTimeUtils.isOneDay(currentTime, getCountUpdateTime())) {
            Logging.i(TAG, "addUpdateCount()| interval < ONE_DAY, add update count");
            count += getUpdateCount();
        } else {
            // 距离上次超过24小时，重置数量，更新数量的更新时间。
            Logging.i(TAG, "addUpdateCount()| interval > ONE_DAY, reset update count");
            setCountUpdateTime(currentTime);
        }

        IflySetting.getInstance().setSetting(KEY_HOT_EXPRESS_UPDATE_COUNT, count);
    }

    public void clearUpdateCount() {
        IflySetting.getInstance().setSetting(KEY_HOT_EXPRESS_UPDATE_COUNT, 0);
    }

    private long getCountUpdateTime() {
        // The default 0 is returned when no reset time has been stored yet.
        return IflySetting.getInstance().getLong(KEY_HOT_EXPRESS_COUNT_UPDATE_TIME, 0);
    }

    private void setCountUpdateTime(long updateTime) {
        Logging.i(TAG, "setCountUpdateTime()| updateTime = " + updateTime);
        IflySetting.getInstance().setSetting(KEY_HOT_EXPRESS_COUNT_UPDATE_TIME, updateTime);
    }

    private void loadHotExpressCache() {
        // The legacy key is dropped before the V2 read, so it does not remain in storage once the
        // V2 cache is in use.
        clearOldHotExpressCache();

        String data = IflySetting.getInstance().getString(KEY_HOT_EXPRESS_CACHE_V2);
        Logging.d(TAG, "loadHotExpressCache() | data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            CardsInfo cardsInfo = new CardsInfo();
            cardsInfo.fromJsonString(data);
            mCardsInfo = cardsInfo;
        } catch (JSONException e) {
            Logging.d(TAG, "loadHotExpressCache()", e);
        }
    }

    /**
     * 清除旧版本的独家热点列表缓存
     */
    private void clearOldHotExpressCache() {
        String oldHotExpressCache = IflySetting.getInstance().getString(KEY_HOT_EXPRESS_CACHE);
        if (!StringUtils.isEmpty(oldHotExpressCache)) {
            IflySetting.getInstance().removeSetting(KEY_HOT_EXPRESS_CACHE);
        }
    }
}
