/*
 * Click handler for the article search retry button; each click asks the owning fragment's
 * presenter to reload through reloadEmpty.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

class ArticleRetryClickListener implements View.OnClickListener {
    final ArticleSearchFragment fragment;

    ArticleRetryClickListener(ArticleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPresenter.reloadEmpty();
    }
}
