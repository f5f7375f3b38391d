/*
 * Decides whether the yellow bar with the source page address appears when copied text is read
 * aloud. A global switch is stored as a boolean in IflySetting. A lazily loaded map holds each
 * site id with the time its bar was last shown in milliseconds, and it is mirrored to settings as
 * a JSON string. isNeedShowHintToSite reads this map, stamps the current time when it answers
 * true, and writes the map back. Turning the switch on through setNeedShowHint clears the map and
 * its stored copy, so every site qualifies again.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.text.TextUtils;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 复制语音播报时，能否展示原网页地址的黄条
 *
 */
public class CopyReadSourceHintManager {
    private static final String TAG = "CopyReadSourceHintManager";

    private static final String KEY_COPY_READ_SOURCE_HINT_CLICK =
            "KEY_COPY_READ_SOURCE_HINT_CLICK";
    private static final String KEY_COPY_READ_SOURCE_HINT_SITE_LIST =
            "KEY_COPY_READ_SOURCE_HINT_SITE_LIST";

    /**
     * This is 86,400,000 milliseconds; a site qualifies again only after strictly more than this
     * has passed since its last stamp.
     */
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Null until first loaded, or after the cache is cleaned; getSourceSiteMap reloads it from
     * settings when needed.
     */
    private HashMap<String, Long> mSourceSiteMap = null;

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    private static volatile CopyReadSourceHintManager sInstance;

    public static CopyReadSourceHintManager getInstance() {
        if (sInstance == null) {
            synchronized (CopyReadSourceHintManager.class) {
                if (sInstance == null) {
                    sInstance = new CopyReadSourceHintManager();
                }
            }
        }
        return sInstance;
    }

    private CopyReadSourceHintManager() {
        // Assigns the static settings field that every instance method reads.
        mSettings = IflySetting.getInstance();
    }

    /**
     * 判断是否需要显示黄条
     */
    public boolean isNeedShowHint() {
        // Defaults to false when the switch was never stored.
        return mSettings.getBoolean(KEY_COPY_READ_SOURCE_HINT_CLICK, false);
    }

    /**
     * 设置是否需要显示黄条，true显示，false不显示。
     */
    public void setNeedShowHint(boolean isShow) {
        mSettings.setSetting(KEY_COPY_READ_SOURCE_HINT_CLICK, isShow);
        if (isShow) {
            cleanSourceSiteCache();
        }
    }

    /**
     * 对于一个站点，不需要每次复制阅读都展示黄条，每天展示一次即可
     */
    public boolean isNeedShowHintToSite(String siteId) {
        if (StringUtils.isEmpty(siteId)) {
            return false;
        }
        HashMap<String, Long> sourceSiteMap = getSourceSiteMap();
        if(sourceSiteMap == null) {
            sourceSiteMap = new HashMap<String, Long>();
        }

        // A site with no entry counts as last shown at 0, so the interval is huge and the first
        // query returns true. For example, with a stamp at T, a query at T + 86,400,001 returns
        // true, while one at exactly T + 86,400,000 returns false.
        long lastTime = sourceSiteMap.get(siteId) == null ? 0L : sourceSiteMap.get(siteId).longValue();
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastTime;

        if (timeInterval > ONE_DAY) {
            Logging.d(TAG, "isNeedShowHint() | interval > ONE_DAY, siteId = " + siteId);
            // The site is stamped before returning true, so later queries within the next day
            // return false.
            sourceSiteMap.put(siteId, currentTime);

            setSourceSiteMap(sourceSiteMap);

            return true;
        }

        return false;
    }

    private HashMap<String, Long> getSourceSiteMap() {
        if(mSourceSiteMap == null) {
            loadSourceSiteList();
        }
        return mSourceSiteMap;
    }

    private synchronized void setSourceSiteMap(HashMap<String, Long> sourceSiteMap) {
        Logging.d(TAG, "setSourceSiteMap() | sourceSiteMap = " + sourceSiteMap);
        mSourceSiteMap = sourceSiteMap;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Long> entry : sourceSiteMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

            final JSONObject finalJson = json;
            // Only the JSON snapshot is built on the calling thread; the write to settings runs
            // later on the background handler.
            TaskRunner.getBackHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 写文件
                    mSettings.setSetting(KEY_COPY_READ_SOURCE_HINT_SITE_LIST, finalJson.toString());
                }
            });
        } catch (Exception e) {
            Logging.d(TAG, "setSourceSiteMap()", e);
        }
    }

    private void cleanSourceSiteCache() {
        // Dropping the in-memory map as well as the stored string makes the next lookup start from
        // an empty map.
        mSourceSiteMap = null;
        IflySetting.getInstance().removeSetting(KEY_COPY_READ_SOURCE_HINT_SITE_LIST);
    }

    private void loadSourceSiteList() {
        // 读文件
        String data = mSettings.getString(KEY_COPY_READ_SOURCE_HINT_SITE_LIST);
        Logging.d(TAG, "loadSourceSiteList() | data = " + data);
        // With nothing stored, the map stays null and isNeedShowHintToSite starts from a fresh
        // map.
        if (TextUtils.isEmpty(data)) {
            mSourceSiteMap = null;
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            HashMap<String, Long> sourceSiteMap = new HashMap<String, Long>();
            for (Iterator iter = json.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                // Each value is read as a string and then parsed, which accepts the numbers
                // written by setSourceSiteMap. Any parse failure skips the assignment below and
                // leaves mSourceSiteMap as it was.
                sourceSiteMap.put(key, Long.parseLong(json.getString(key)));
            }
            mSourceSiteMap = sourceSiteMap;
        } catch (Exception e) {
            Logging.d(TAG, "loadSourceSiteList()", e);
        }
    }

    static ISettings mSettings = null;
}
