/*
 * Drives the novel search tab using a local-novel list presenter. On a refresh, local novels
 * matching the keywords are wrapped into one local_novel card and offered as cached results.
 * Server cards are kept only if they have a first novel item.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelSearchPresenter extends TypeSearchPresenter<SearchContentType> {
	protected static final String TAG = "NovelSearchPresenter";

	public NovelSearchPresenter(){
		super(SearchContentType.novel);
	}

	@Override
	protected SearchContentListPresenter<SearchContentType> createListPresenter() {
		LocalNovelSearchPresenter<SearchContentType> localNovelSearchPresenter
				= new LocalNovelSearchPresenter<>();
		localNovelSearchPresenter.selectCategory(SearchContentType.novel);
		return localNovelSearchPresenter;
	}

	@Override
	protected List<CardsInfo> getCachedResults() {

		// Only a refresh looks up local novels, so loads that are not refreshes get no local card.
		if(!isRefresh){
			return null;
		}

		List<NovelItem> localNovels = NovelListController.getInstance().searchNovels(this.keyWords);
		if(CollectionUtils.isEmpty(localNovels)){
			return null;
		}

		// All matching local novels share this one card, which is titled with the search keywords.
		CardsInfo cardsInfo = new CardsInfo();
		cardsInfo.setTitle(keyWords);
		cardsInfo.setCardsType(ContentType.local_novel);
		cardsInfo.setNovelItemList(localNovels);
		List<CardsInfo> results = new ArrayList<>();
		results.add(cardsInfo);
		return results;
	}

	@Override
	protected List<CardsInfo> filterResults(List<CardsInfo> cards) {
		if (CollectionUtils.isEmpty(cards)) {
			return null;
		}
		//把content字段为空的角标干掉
		List<CardsInfo> results = new ArrayList<>();
		for(CardsInfo card : cards){
			// Cards without a first novel item are dropped, and null or empty input gives null.
			if(null == card.getFirstNovelItem()){
				continue;
			}
			results.add(card);
		}

		return results;
	}
}
