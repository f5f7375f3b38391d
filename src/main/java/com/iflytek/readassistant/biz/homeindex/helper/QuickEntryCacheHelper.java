/*
 * Holds the quick-entry BannerInfo list in memory and mirrors it to FlySettings as JSON.
 * setEntries replaces the list, marks it as set and posts a SaveCacheRunnable to the background
 * handler to persist it. getEntries rebuilds the list from the stored JSON only until some list
 * has been set in this process.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷入口缓存辅助类
 */
public class QuickEntryCacheHelper {

    private static final String TAG = "QuickEntryCacheHelper";
    /**
     * Must match the key SaveCacheRunnable writes, which repeats this literal.
     */
    private static final String CACHE_KEY = "KEY_QUICK_ENTRY_CACHE";

    private static QuickEntryCacheHelper instance;

    private List<BannerInfo> entries;

    /**
     * Becomes true on the first setEntries call, even with null, and is never reset; from then on
     * getEntries stops reading settings.
     */
    private boolean entriesSet;

    /**
     * 获取单例
     */
    public static final QuickEntryCacheHelper getInstance() {
        // Double-checked creation. The outer check skips locking once the instance exists, and the
        // inner check keeps two threads that both saw null from creating two.
        if (instance == null) {
            synchronized (QuickEntryCacheHelper.class) {
                if (instance == null) {
                    instance = new QuickEntryCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存快捷入口，并异步写入缓存
     */
    public void setEntries(final List<BannerInfo> list) {
        this.entries = list;
        this.entriesSet = true;
        // The in-memory list is replaced before serializing, so readers see it at once while the
        // write happens later. A serialization failure is only logged, and the stored copy is left
        // as it was.
        try {
            String data = JsonUtils.toJsonString(list);
            TaskRunner.getBackgroundHandler().post(new SaveCacheRunnable(this, data));
        } catch (Exception e) {
            SdkLog.debug(TAG, "setEntryCache()", e);
        }
    }

    public List<BannerInfo> getEntries() {
        // Loads from settings only while entries is null and none were set. A failed or empty load
        // leaves it null, so the next call tries again.
        if (entries == null && !entriesSet) {
            loadEntries();
        }
        return entries;
    }

    private void loadEntries() {
        String data = FlySettings.getSettings().getString(CACHE_KEY);
        SdkLog.debug(TAG, "loadBannerInfoList() | data = " + data);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);
            List<BannerInfo> list = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // Elements that are not JSON objects become null entries, while objects whose
                // parsing throws are logged and dropped, so the list can be shorter than the
                // array.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    try {
                        BannerInfo entry = new BannerInfo();
                        entry.fromJsonObject(jsonObject);
                        list.add(entry);
                    } catch (Exception e) {
                        SdkLog.debug(TAG, "loadBannerInfoList()", e);
                    }
                } else {
                    list.add(null);
                }
            }
            // Assigned only after the loop completes, so a partly built list is never stored.
            entries = list;
        } catch (JSONException e) {
            SdkLog.debug(TAG, "loadBannerInfoList()", e);
        }
    }

}
