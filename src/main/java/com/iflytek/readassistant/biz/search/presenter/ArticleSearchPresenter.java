/*
 * Drives the article search tab. It stays registered on the document event bus until it is
 * destroyed, and it refreshes the attached list view when a document changes. It gives the base
 * class a section list presenter set to the search category, offers no local results, and drops
 * article and listen cards that have no content.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ListenFolderItem;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class ArticleSearchPresenter extends TypeSearchPresenter<ArticleSourceType> {
	
	protected static final String TAG = "ArticleSearchPresenter";

	private ArticleListView articleListView;
	
	public ArticleSearchPresenter() {
		super(SearchContentType.article);
		// This registration is undone only in destroy, so events keep arriving until destroy is
		// called.
		EventBusManager.register(this, EventBusType.DOCUMENT);
	}
	
	public void setArticleListView(ArticleListView articleListView) {
		// The base class gets the view as its list view; the field is kept here only so the view
		// can be refreshed on document changes.
		super.attachListView(articleListView);
		this.articleListView = articleListView;
	}
	
	@Override
	public void destroy(){
	    super.destroy();
		EventBusManager.unregister(this, EventBusType.DOCUMENT);
	}
	
    @Override
    public void onEventMainThread(EventBaseParam event) {
        super.onEventMainThread(event);
        // The base handler runs first, and after it a presenter that is being torn down ignores
        // the event.
        if (isDestroying) {
            SdkLog.debug(TAG, "handleEvent() finishing return");
            return;
        }
		if (event instanceof DocumentChangeEvent) {
			if (articleListView != null) {
				articleListView.refresh();
			}
		}
	}
	
    @Override
    protected SearchContentListPresenter<ArticleSourceType> createListPresenter() {
		SearchSectionPresenter<ArticleSourceType> listPresenter = new SearchSectionPresenter<ArticleSourceType>();
		listPresenter.selectCategory(ArticleSourceType.search);
		return listPresenter;
	}

    @Override
    protected List<CardsInfo> getCachedResults() {
        // Null means no locally cached cards are offered alongside the server results.
        return null;
    }

	@Override
	protected List<CardsInfo> filterResults(List<CardsInfo> cards) {
		// Null or empty input gives null, not an empty list.
		if (CollectionUtils.isEmpty(cards)) {
			return null;
		}
		//把content字段为空的角标干掉
		List<CardsInfo> results = new ArrayList<>();
		for(CardsInfo card : cards){
			ContentType cardsType = card.getCardsType();
			ArticleInfo article = card.getFirstArticle();
			// Given an article card with no first article, a listen card with an empty folder list
			// and a novel card, only the novel card is kept; cards of any other type pass through
			// unchecked.
			if(ContentType.article == cardsType && null == article){
				continue;
			}
			List<ListenFolderItem> favoriteItemList = card.getListenFolderItemList();
			if(ContentType.listen == cardsType && CollectionUtils.isEmpty(favoriteItemList)){
				continue;
			}
			results.add(card);
		}

		return results;
	}
}
