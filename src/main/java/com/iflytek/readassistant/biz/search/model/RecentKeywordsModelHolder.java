/*
 * Hands out one lazily built recent-keyword model per scope, default and web. Each getter uses
 * double-checked locking on the class, so concurrent first calls build one instance, and both
 * getters share the same lock.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 关键字model持有器
 */
public class RecentKeywordsModelHolder {
    private static RecentKeywordsModel defaultModel;
    private static RecentKeywordsModel webModel;

    public static RecentKeywordsModel getDefaultModel() {
        if (defaultModel == null) {
            synchronized (RecentKeywordsModelHolder.class) {
                if (defaultModel == null) {
                    // The scope passed here decides which settings key the model reads and writes.
                    defaultModel = new RecentKeywordsModelImpl(SearchKeywordsScope.SEARCH_DEFAULT);
                }
            }
        }
        return defaultModel;
    }

    public static RecentKeywordsModel getWebModel() {
        if (webModel == null) {
            synchronized (RecentKeywordsModelHolder.class) {
                if (webModel == null) {
                    webModel = new RecentKeywordsModelImpl(SearchKeywordsScope.SEARCH_WEB);
                }
            }
        }
        return webModel;
    }
}
