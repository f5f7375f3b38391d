/*
 * Matches list items whose index equals the given value; addArticleClassifyItem passes 5 to strip
 * the old date headers.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ClassifyTypeMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
    final HomeArticleListViewPresenter owner;

    ClassifyTypeMatcher(HomeArticleListViewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> item, Integer initialValue) {
        // Both arguments are dereferenced, so a null item or a null Integer throws
        // NullPointerException.
        return item.index == initialValue.intValue();
    }
}
