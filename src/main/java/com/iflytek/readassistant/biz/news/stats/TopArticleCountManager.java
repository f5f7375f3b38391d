/*
 * Keeps a per-channel count of pinned articles in one process-wide instance and mirrors it in the
 * app settings as a JSON array. The first getInstance call builds the instance and loads the saved
 * list. getTopArticleCount searches that list in memory, and setTopArticleCount replaces a
 * channel's entry and writes the whole list back.
 */
package com.iflytek.readassistant.biz.news.stats;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class TopArticleCountManager {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile TopArticleCountManager instance;
    public static final String TAG = "e";
    public static final String KEY_TOP_ARTICLE_COUNT = "com.iflytek.readassistant.KEY_TOP_ARTICLE_COUNT";

    private List<TopArticleInfo> topArticleCountList = new ArrayList<>();

    public static TopArticleCountManager getInstance() {
        if (instance == null) {
            synchronized (TopArticleCountManager.class) {
                if (instance == null) {
                    instance = new TopArticleCountManager();
                }
            }
        }
        return instance;
    }

    private TopArticleCountManager() {
        loadFromLocal();
    }

    private void loadFromLocal() {
        String jsonStr = FlySettings.getSettings().getString(KEY_TOP_ARTICLE_COUNT);
        topArticleCountList.clear();
        List<TopArticleInfo> list = JsonUtils.parseModelArrayOpt(jsonStr, TopArticleInfo.class);
        // Only a non-empty parse result is added; otherwise the list stays empty and every channel
        // reads as 0.
        if (!CollectionUtils.isEmpty(list)) {
            topArticleCountList.addAll(list);
        }
        SdkLog.info(TAG, " init mTopArticleCountList.size() " + topArticleCountList.size());
    }

    public int getTopArticleCount(String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return 0;
        }
        SdkLog.info(TAG, " getTopArticleCount mTopArticleCountList.toString() " + topArticleCountList.toString());
        // The first match wins. An empty id or an unknown channel gives 0, the same as a channel
        // saved with a count of 0.
        for (TopArticleInfo topArticleInfo : topArticleCountList) {
            if (channelId.equals(topArticleInfo.getChannelId())) {
                return topArticleInfo.getTopCount();
            }
        }
        return 0;
    }

    public void setTopArticleCount(final String channelId, final int topCount) {
        if (StringUtils.isEmpty(channelId)) {
            return;
        }

        TopArticleInfo hasTopArticleInfo = null;
        for (TopArticleInfo topArticleInfo : topArticleCountList) {
            if (topArticleInfo.getChannelId().equals(channelId)) {
                // An unchanged count returns early, so no settings write happens.
                if (topCount == topArticleInfo.getTopCount()) {
                    SdkLog.info(TAG, " setTopArticleCount but be same with old data");
                    return;
                }
                hasTopArticleInfo = topArticleInfo;
                break;
            }
        }

        // The old entry is removed and a new one appended, so an updated channel moves to the end
        // and the stored order follows update order.
        if (hasTopArticleInfo != null) {
            topArticleCountList.remove(hasTopArticleInfo);
        }
        topArticleCountList.add(new TopArticleInfo(channelId, topCount));
        saveToLocal();
    }

    private void saveToLocal() {
        SdkLog.info(TAG, " saveToLocal mTopArticleCountList.toString() " + topArticleCountList.toString());
        try {
            // If serialization fails, the in-memory list keeps the new value but the settings keep
            // the old list, so the new value is gone after the next process start.
            String jsonStr = JsonUtils.toJsonString(topArticleCountList);
            FlySettings.getSettings().putString(KEY_TOP_ARTICLE_COUNT, jsonStr);
        } catch (JSONException e) {
            SdkLog.info(TAG, "mTopArticleCountList to jsonstr JSONException=" + e.toString());
            e.printStackTrace();
        }
    }
}
