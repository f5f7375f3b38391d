/*
 * Matches items whose index equals the given value; ArticleDividerPresenter passes 2 to remove its
 * placeholders once articles exist.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class DividerTypeMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
    final ArticleDividerPresenter owner;

    DividerTypeMatcher(ArticleDividerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> item, Integer initialValue) {
        // A null item or a null initialValue throws NullPointerException, since both are
        // dereferenced.
        return item.index == initialValue.intValue();
    }
}
