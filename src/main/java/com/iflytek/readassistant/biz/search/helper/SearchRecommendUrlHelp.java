/*
 * Supplies the recommended search page address for article, subscription and novel searches. Each
 * lookup first scans the "search_recommend_url" global config, a JSON array of type/url objects,
 * for the first entry of the wanted type that has a non-empty url. Failing that, it reads a stored
 * setting under a key specific to the kind of search, and falls back to a built-in default
 * address. One lazily created instance serves all callers.
 */
package com.iflytek.readassistant.biz.search.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchRecommendUrlHelp {
    private static final String TAG = "SearchRecommendUrlHelp";

    /**
     * Field names inside each config entry. The TYPE constants below are matched against the
     * "type" value as strings.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";
    private static final String TYPE_ARTICLE = "1";//搜索网址类型
    private static final String TYPE_SUBSCRIBE = "3";//搜索订阅类型
    private static final String TYPE_NOVEL = "5";//搜索小说类型

    private static final String BAIDU_SEARCH_URL = "https://www.baidu.com/s?wd=";//百度搜索地址
    private static final String WEIXIN_SEARCH_URL = "http://weixin.sogou.com/weixinwap?type=1&query=";//微信搜索地址
    private static final String DEFAULT_SEARCH_URL = "https://www.baidu.com/s?wd=";

    private static SearchRecommendUrlHelp sInstance;

    private SearchRecommendUrlHelp() {

    }
    public static SearchRecommendUrlHelp getInstance(){
        if (sInstance == null){
            synchronized (SearchRecommendUrlHelp.class){
                if (sInstance == null){
                    sInstance = new SearchRecommendUrlHelp();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据类型获取不同搜索推荐地址
     */
    private String getRecommendUrl(String recommentType, String key, String defaultValue){
        // An empty type skips both the config and the settings and returns the default directly.
        // Each of the three public getters passes a non-empty type.
        if (TextUtils.isEmpty(recommentType)){
            return defaultValue;
        }
        // 全局配置的url列表
        String urlList = GlobalConfigHelper.getInstance().getConfigWithFallback("search_recommend_url", null, null);
        try {
            // Config text that is not a JSON array throws here. The catch below logs it and the
            // lookup falls through to the settings.
            JSONArray jsonArray = new JSONArray(urlList);
            int len = jsonArray.length();
            for (int i = 0; i < len;i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.optString(KEY_TYPE);
                String url = jsonObject.optString(KEY_URL);
                // Entries with another type or an empty url are skipped, and the first match wins.
                // For example, two subscription entries where the first has an empty url yield the
                // second entry's url.
                if (recommentType.equals(type) && !TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        } catch (Exception e) {
            SdkLog.d(TAG, "getArticleRecommendUrl()", e);
        }
        // An empty settings key returns the default without reading settings. Otherwise the stored
        // value is used, or the default when nothing is stored.
        return TextUtils.isEmpty(key) ? defaultValue : FlySettings.getSettings().getString(key, defaultValue);
    }

    /**
     * 获取搜索网址推荐地址
     */
    public String getArticleRecommendUrl(){
       return getRecommendUrl(TYPE_ARTICLE,"com.iflytek.readassistant.KEY_SEARCH_RECOMMEND_URL_ARTICLE",BAIDU_SEARCH_URL);
    }

    /**
     * 获取搜索订阅推荐地址
     */
    public String getSubscribeRecommendUrl(){
        return getRecommendUrl(TYPE_SUBSCRIBE,"com.iflytek.readassistant.KEY_SEARCH_RECOMMEND_URL_SUB",WEIXIN_SEARCH_URL);
    }

    /**
     * 获取搜索小说推荐地址
     */
    public String getNovelRecommendUrl() {
        // Novel searches share the article default address, while subscriptions have their own.
        return getRecommendUrl(TYPE_NOVEL,"com.iflytek.readassistant.KEY_SEARCH_RECOMMEND_URL_NOVEL",BAIDU_SEARCH_URL);
    }
}
