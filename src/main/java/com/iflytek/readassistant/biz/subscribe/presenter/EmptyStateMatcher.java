/*
 * Matches list entries whose index type is 0, the real-card type that
 * SubHotArticleListPresenter.isContentEmpty searches for; a null entry never matches, and the
 * second argument is ignored.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.store.ListStore;

class EmptyStateMatcher implements
        ListStore.Matcher2<IndexedValue<CardsInfo>, Object> {

    final SubHotArticleListPresenter presenter;

    EmptyStateMatcher(SubHotArticleListPresenter paramSubHotArticleListPresenter) {
        this.presenter = paramSubHotArticleListPresenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> paramIndexedValue,
                           Object paramObject) {
        if (paramIndexedValue == null) {
            return false;
        }
        // isContentEmpty calls find with a null key, so only the entry's own index decides the
        // match.
        return paramIndexedValue.index == 0;
    }
}
