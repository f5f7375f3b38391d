/*
 * Matcher for removeMatching in addArticleClassifyItem. It accepts an item when its index tag
 * equals the given key, so every TYPE_CLASSIFY date header is dropped before the headers are
 * rebuilt.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ClassifyItemMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
    final FastNewsListViewPresenter presenter;

    ClassifyItemMatcher(FastNewsListViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> content, Integer index) {
        return content.index == index;
    }
}
