/*
 * Retry click handler for the novel search tab; each click calls reloadEmpty on the fragment's
 * presenter.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

class NovelRetryClickListener implements View.OnClickListener {
    final NovelSearchFragment fragment;

    NovelRetryClickListener(NovelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPresenter.reloadEmpty();
    }
}
