/*
 * Matches list items whose view type, as reported by ArticleViewUtils, is a template type or 6.
 * SearchSectionPresenter uses this to decide whether its list holds any result at all.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewUtils;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ArticleCategoryPredicate implements ListStore.Matcher2<IndexedValue<CardsInfo>, Object> {

    final SearchSectionPresenter presenter;

    ArticleCategoryPredicate(SearchSectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> listItem, Object arg) {
        // A null item never matches, and the second argument plays no part in the result.
        if (listItem == null) {
            return false;
        }
        int viewType = ArticleViewUtils.getItemType(listItem);
        if (ArticleViewUtils.isTemplateViewType(viewType) || 6 == viewType) {
            return true;
        }
        return false;
    }
}
