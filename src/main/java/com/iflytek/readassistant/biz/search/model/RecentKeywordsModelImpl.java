/*
 * Keeps up to six recent keywords in memory, newest first, and mirrors them as a JSON array string
 * in app settings under a key chosen by scope. The constructor loads that string once. Each later
 * add, remove or clear rewrites the whole list to settings, and reads return a copy.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.recent.RecentKeyword;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最近关键词model实现类
 */
class RecentKeywordsModelImpl implements RecentKeywordsModel {
    private static final String TAG = "RecentSearchKeywordsModelImpl";

    private SearchKeywordsScope searchScope = SearchKeywordsScope.SEARCH_DEFAULT;

    private static final String KEY_SEARCH_KEYWORDS = "settings_search_key_words";
    private static final String KEY_SEARCH_WEB_KEYWORDS = "settings_search_web_key_words";
    private String cacheKey;

    /**
     * Instance field initializers run before this constructor body wherever they appear in the
     * file, so keywords is already an empty list when the cached items are added.
     */
    public RecentKeywordsModelImpl( SearchKeywordsScope searchScope ) {
        this.searchScope = searchScope;
        if( SearchKeywordsScope.SEARCH_WEB == searchScope ) {
            cacheKey = KEY_SEARCH_WEB_KEYWORDS;
        } else {
            cacheKey = KEY_SEARCH_KEYWORDS;
        }
        List<RecentKeyword> keywords = loadCache();
        // A missing or empty setting gives null, and the model then starts empty.
        if (keywords != null) {
            this.keywords.addAll(keywords);
        }
    }

    private static final int MAX_SIZE = 6;
    private ArrayList<RecentKeyword> keywords = new ArrayList<>();

    private List<RecentKeyword> loadCache() {
        SdkLog.debug(TAG, "loadCache()");
        String jsonArrStr = FlySettings.getSettings().getString(cacheKey);
        if (StringUtils2.isEmpty(jsonArrStr)) {
            SdkLog.debug(TAG, "loadCache()| settings is null, not load cache");
            return null;
        }
        List<RecentKeyword> keywords = new ArrayList<>();
        // If parsing fails partway, the items read before the failure are still returned.
        try {
            JSONArray jsonArray = new JSONArray(jsonArrStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                RecentKeyword keyword = new RecentKeyword();
                keyword.fromJsonObject(jsonObject);
                keywords.add(keyword);
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "loadCache()| error happened", e);
        }
        return keywords;
    }

    private void saveToCache(List<RecentKeyword> keywords) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < keywords.size(); i++) {
                jsonArray.put(keywords.get(i).toJsonObject());
            }
            // Any failure while building or storing is logged and swallowed, so only the in-memory
            // list changes.
            FlySettings.getSettings().putString(cacheKey, jsonArray.toString());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "saveListToCache()| error happened", e);
        }
    }

    @Override
    public void add(RecentKeyword keyword) {
        if (keyword == null) {
            return;
        }
        // 删除重复项
        if (keywords.contains(keyword)) {
            // Matching uses RecentKeyword equality. Removing a keyword that is already present
            // keeps the list free of duplicates and moves that keyword to the front.
            keywords.remove(keyword);
        }
        // 移除最后一个
        if (keywords.size() >= MAX_SIZE) {
            // With six entries and a new keyword, the entry at index 5 is dropped and the new one
            // goes in at index 0, so the size stays 6. A repeated keyword has already shrunk the
            // list to five, so nothing is dropped in that case.
            keywords.remove(keywords.size() - 1);
        }
        // 将新查询的词插入到第1位
        keywords.add(0, keyword);
        saveToCache(keywords);
    }

    @Override
    public void remove(RecentKeyword keyword) {
        if (keyword == null) {
            return;
        }
        keywords.remove(keyword);
        saveToCache(keywords);
    }

    @Override
    public void clear() {
        keywords.clear();
        saveToCache(keywords);
    }

    @Override
    public List<RecentKeyword> getKeywords() {
        // A copy is returned, so callers cannot change the stored or saved list through it.
        return new ArrayList<>(keywords);
    }

    @Override
    public SearchKeywordsScope getScope() {
        return searchScope;
    }

}
