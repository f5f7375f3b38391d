/*
 * Matcher for the list store that finds the indexed card entry holding a given CardsInfo.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ArticleEntityMatcher implements ListStore.Matcher2<IndexedValue<CardsInfo>, CardsInfo> {

    final ArticleContentAdapter adapter;

    ArticleEntityMatcher(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> item1, CardsInfo object2) {
        // Compares by reference identity, not equals: an equal but separate CardsInfo does not
        // match.
        return item1.content == object2;
    }
}
