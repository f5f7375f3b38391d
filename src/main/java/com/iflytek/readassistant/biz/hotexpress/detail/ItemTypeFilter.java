/*
 * Matches list rows whose type index equals a given value; the detail list presenter uses it to
 * remove all date group rows before rebuilding them.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.store.ListStore;

class ItemTypeFilter implements
        ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {

    final HotExpressDetailListPresenter presenter;

    ItemTypeFilter(HotExpressDetailListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> item, Integer matchValue) {
        return (item.index == matchValue);
    }
}
