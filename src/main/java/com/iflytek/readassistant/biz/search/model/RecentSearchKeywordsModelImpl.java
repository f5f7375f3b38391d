/*
 * Keeps an in-memory, most-recent-first list of search keywords, capped at MAX_SIZE, and mirrors
 * it to a persisted setting as a JSON array. The constructor picks the setting key from the type
 * and fills the list from that setting. add, delete and clear each change the list and then
 * rewrite the whole array, so the stored copy follows every change. getAll hands out a copy of the
 * list.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.recent.RecentKeywords;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最近搜索业务逻辑层
 */
class RecentSearchKeywordsModelImpl implements IRecentSearchKeywordsModel {
    private static final String TAG = "RecentSearchKeywordsModelImpl";
    /**
     * 记录最近搜索关键词的数目
     */
    private static int MAX_SIZE = 6;
    private static RecentSearchKeywordsModelImpl mInstance;

    private static final String SETTINGS_SEARCH_KEY_WORDS = "settings_search_key_words";
    private static final String SETTINGS_SEARCH_WEB_KEY_WORDS = "settings_search_web_key_words";

    private RecentSearchType mRecentSearchType = RecentSearchType.SEARCH_DEFAULT;
    private String mSettingKey;

    private ArrayList<RecentKeywords> mKeywordsList = new ArrayList<>();

    public RecentSearchKeywordsModelImpl(RecentSearchType type) {
        mRecentSearchType = type;

        // SEARCH_WEB uses its own key, and any other type, including SEARCH_DEFAULT, uses the
        // default key.
        mSettingKey = RecentSearchType.SEARCH_WEB == type ?
                SETTINGS_SEARCH_WEB_KEY_WORDS : SETTINGS_SEARCH_KEY_WORDS;

        // 加载缓存
        List<RecentKeywords> list = loadCache();
        // loadCache returns null when nothing is stored, which leaves the list empty.
        if (list != null) {
            mKeywordsList.addAll(list);
        }
    }


    /**
     * 读取配置的缓存
     */
    private List<RecentKeywords> loadCache() {
        Logging.d(TAG, "loadCache()");
        String keywordsStr = IflySetting.getInstance().getString(mSettingKey);
        if (StringUtils.isEmpty(keywordsStr)) {
            Logging.d(TAG, "loadCache()| settings is null, not load cache");
            return null;
        }
        List<RecentKeywords> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(keywordsStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);

                RecentKeywords keywords = new RecentKeywords();
                keywords.parseJson(obj);
                list.add(keywords);
            }
        } catch (Exception e) {
            Logging.d(TAG, "loadCache()| error happened", e);
        }
        return list;
    }

    /**
     * 保存数据到配置缓存
     */
    private void saveListToCache(List<RecentKeywords> list) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = list.get(i).toJsonObject();
                array.put(object);
            }
            IflySetting.getInstance().setSetting(mSettingKey, array.toString());
        } catch (Exception e) {
            Logging.d(TAG, "saveListToCache()| error happened", e);
        }
    }

    @Override
    public void add(RecentKeywords keywords) {
        if (keywords == null) {
            return;
        }
        // 如果包含目标关键字，则先移除
        if (mKeywordsList.contains(keywords)) {
            // Matching uses RecentKeywords.equals, so a repeated keyword is moved to the front
            // instead of being stored twice.
            mKeywordsList.remove(keywords);
        }
        // 如果已经达到最大容量，则再添加一条会超出容量，故先移除一条
        if (mKeywordsList.size() >= MAX_SIZE) {
            // Drops the oldest entry at the tail. For example, with six entries a to f, adding g
            // removes f and gives g,a,b,c,d,e. Re-adding an existing keyword skips this step,
            // because the removal above has already shrunk the list.
            mKeywordsList.remove(mKeywordsList.size() - 1);
        }
        mKeywordsList.add(0, keywords);
        saveListToCache(mKeywordsList);
    }

    @Override
    public void delete(RecentKeywords keywords) {
        if (keywords == null) {
            return;
        }
        mKeywordsList.remove(keywords);
        saveListToCache(mKeywordsList);
    }

    @Override
    public void clear() {
        mKeywordsList.clear();
        saveListToCache(mKeywordsList);
    }

    @Override
    public List<RecentKeywords> getAll() {
        // 返回list对象的拷贝
        return new ArrayList<>(mKeywordsList);
    }

    @Override
    public RecentSearchType getRecentSearchType() {
        return mRecentSearchType;
    }
}
