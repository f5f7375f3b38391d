/*
 * Runnable that re-renders an article item: it reads the load callback's view reference and calls
 * notifyDataChanged only when that read is non-null.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

class ArticleItemRefreshRunnable implements Runnable {
    final UserShareArticleItemView.ArticleLoadCallback outer;

    ArticleItemRefreshRunnable(UserShareArticleItemView.ArticleLoadCallback article) {
        this.outer = article;
    }

    @Override
    public void run() {
        if (outer.viewRef.get() != null) {
            outer.viewRef.get().notifyDataChanged();
        }
    }
}
