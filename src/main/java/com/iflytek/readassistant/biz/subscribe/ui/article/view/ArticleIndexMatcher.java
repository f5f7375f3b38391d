/*
 * Matcher for the list store that picks indexed card entries whose index equals the given Integer;
 * NewsRecSubsListener uses it with 33 to drop the recommended-subscription node.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ArticleIndexMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, Integer> {
    final NewsRecSubsListener listener;

    ArticleIndexMatcher(NewsRecSubsListener listener){
        this.listener = listener;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> obj1, Integer obj2) {
        return obj1.index == obj2;
    }
}
