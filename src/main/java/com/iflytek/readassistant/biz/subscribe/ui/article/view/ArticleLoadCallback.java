/*
 * Play-presenter view that forwards only refresh, to the adapter's doc-item refresh; text, error
 * and loading-hint callbacks do nothing, so the presenter's messages are not shown through this
 * object.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;

class ArticleLoadCallback implements DocumentItemPlayPresenter.DocumentItemView {
    final ArticleContentAdapter adapter;

    ArticleLoadCallback(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showTextRes(int resId) {

    }

    @Override
    public void refresh() {
        adapter.refreshDocItems();
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showLoadingHint(String subtitle) {

    }

    @Override
    public void hideLoadingHint() {

    }
}
