/*
 * Does the same refresh as ArticleItemRefreshRunnable: when run, it calls notifyDataChanged on the
 * view held by the load callback, skipping the call if the reference yields null.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

class ArticleItemRefreshTask implements Runnable {
    final UserShareArticleItemView.ArticleLoadCallback outer;

    ArticleItemRefreshTask(UserShareArticleItemView.ArticleLoadCallback articleLoadCallback) {
        this.outer = articleLoadCallback;
    }

    @Override
    public void run() {
        if (outer.viewRef.get() != null) {
            outer.viewRef.get().notifyDataChanged();
        }
    }
}
