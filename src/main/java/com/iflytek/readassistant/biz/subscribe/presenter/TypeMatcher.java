/*
 * Matches entries whose index type equals the integer key; onContentChanged passes 1 to remove the
 * divider placeholders from the model.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.store.ListStore;

class TypeMatcher
        implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
   final  SubHotArticleListPresenter presenter;

    TypeMatcher(SubHotArticleListPresenter paramSubHotArticleListPresenter) {
        this.presenter = paramSubHotArticleListPresenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> paramIndexedValue,
                           Integer paramInteger) {
        // The entry and the key must be non-null, since the index is read and the key unboxed
        // without a check.
        return paramIndexedValue.index == paramInteger.intValue();
    }
}
