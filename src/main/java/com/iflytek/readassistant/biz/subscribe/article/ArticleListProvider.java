/*
 * Lazily creates the shared ArticleListImpl with double-checked locking, so the first call starts
 * its cache load or its wait for the upgrade.
 */
package com.iflytek.readassistant.biz.subscribe.article;

/**
 * 文章列表的单例提供者
 */
public final class ArticleListProvider {
    private static ArticleSelector instance;

    public static ArticleSelector getInstance() {
        if (instance == null) {
            synchronized (ArticleListProvider.class) {
                if (instance == null) {
                    instance = new ArticleListImpl();
                }
            }
        }
        return instance;
    }
}
