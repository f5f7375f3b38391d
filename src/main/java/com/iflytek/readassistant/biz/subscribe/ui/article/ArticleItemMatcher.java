/*
 * Decides what counts as a real article for isContentEmpty: a non-null item whose item type
 * ArticleViewUtils reports as a template view type.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewUtils;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ArticleItemMatcher implements
        ListStore.Matcher2<IndexedValue<CardsInfo>, Object> {
    final HomeArticleListViewPresenter owner;

    ArticleItemMatcher(HomeArticleListViewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(IndexedValue<CardsInfo> item, Object initialValue) {
        if (item == null) {
            return false;
        }
        if (ArticleViewUtils.isTemplateViewType(ArticleViewUtils.getItemType(item))) {
            return true;
        }
        return false;
    }
}
