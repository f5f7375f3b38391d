/*
 * Hands out one shared model per recent-search type, created lazily on first request with
 * double-checked locking on the class, so the default and web keyword histories each live in a
 * single instance.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 最近搜索视图 model层 Factory
 */
public class RecentSearchKeywordsModelFactory {

    private static IRecentSearchKeywordsModel mRecentSearchKeywordsDefaultModel;

    private static IRecentSearchKeywordsModel mRecentSearchKeywordsWebModel;

    /**
     * 创建默认model
     */
    public static IRecentSearchKeywordsModel createDefaultModel() {
        if (mRecentSearchKeywordsDefaultModel == null) {
            synchronized (RecentSearchKeywordsModelFactory.class) {
                // Rechecked under the lock so two threads that both saw null do not each build a
                // model and load the stored list.
                if (mRecentSearchKeywordsDefaultModel == null) {
                    mRecentSearchKeywordsDefaultModel = new RecentSearchKeywordsModelImpl(RecentSearchType.SEARCH_DEFAULT);
                }
            }
        }
        return mRecentSearchKeywordsDefaultModel;
    }

    /**
     * 创建网页model
     */
    public static IRecentSearchKeywordsModel createWebModel() {
        if (mRecentSearchKeywordsWebModel == null) {
            synchronized (RecentSearchKeywordsModelFactory.class) {
                if (mRecentSearchKeywordsWebModel == null) {
                    mRecentSearchKeywordsWebModel = new RecentSearchKeywordsModelImpl(RecentSearchType.SEARCH_WEB);
                }
            }
        }
        return mRecentSearchKeywordsWebModel;
    }
}
