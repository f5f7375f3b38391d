/*
 * Matcher that selects list entries whose IndexedValue index equals the given item type.
 * NewsListViewPresenter passes type 2 to removeMatching to strip every divider row.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.ListStore.Matcher2;
import com.iflytek.ys.common.store.value.IndexedValue;

class ItemTypePredicate implements Matcher2<IndexedValue<CardsInfo>, Integer> {
	final NewsListViewPresenter presenter;
	
	ItemTypePredicate(NewsListViewPresenter newsListViewPresenter){
		this.presenter = newsListViewPresenter;
	}
	
	@Override
	public boolean matches(IndexedValue<CardsInfo> icard, Integer itemType) {
		return icard.index == itemType.intValue();
	}
}
