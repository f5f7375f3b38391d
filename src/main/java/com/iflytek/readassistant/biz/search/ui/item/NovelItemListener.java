/*
 * Selection callback for the grid in LocalNovelsSearchView, which passes it to its
 * LocalNovelSearchAdapter; it keeps a reference to that view.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import com.iflytek.readassistant.biz.search.result.novel.LocalNovelSearchAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;

class NovelItemListener implements LocalNovelSearchAdapter.NovelSelectListener {
    final LocalNovelsSearchView view;

    NovelItemListener(LocalNovelsSearchView view) {
        this.view = view;
    }

    @Override
    public void onNovelSelected(NovelItem novelItem) {
    }
}
