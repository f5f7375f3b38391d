/*
 * Matcher for removeMatching in onContentChanged. It accepts items whose index tag equals the
 * placeholder item's tag, so all placeholder items are removed once real content is present.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class DividerItemMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
    final FastNewsListViewPresenter presenter;

    DividerItemMatcher(FastNewsListViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> content, Integer index) {
        return content.index == index;
    }
}
