/*
 * Matcher that accepts an entry when ArticleViewUtils maps it to a template view type; the second
 * argument is ignored. isContentEmpty uses it to tell readable cards apart from divider, banner
 * and weather rows.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewUtils;
import com.iflytek.ys.common.store.ListStore.Matcher2;
import com.iflytek.ys.common.store.value.IndexedValue;

class ReadableCardPredicate implements Matcher2<IndexedValue<CardsInfo>, Object> {
	final NewsListViewPresenter presenter;
	
	ReadableCardPredicate(NewsListViewPresenter newsListViewPresenter){
		this.presenter = newsListViewPresenter;
	}
	
	@Override
	public boolean matches(IndexedValue<CardsInfo> icard, Object discard) {
        // A null entry never counts as readable.
        if (icard == null) {
            return false;
        }
        int cardType = ArticleViewUtils.getItemType(icard);
        if (ArticleViewUtils.isTemplateViewType(cardType)) {
            return true;
        }
        return false;
    }
	
}
