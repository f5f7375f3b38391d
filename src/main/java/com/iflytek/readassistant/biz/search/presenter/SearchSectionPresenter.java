/*
 * Lays out a search result section by placing shared marker items around the results and then
 * handing over to the base update. In header-only mode it adds just a top header. Otherwise the
 * result count, which must be set beforehand, decides the header, a search input row after the
 * pinned results, and extra rows before the following content. The markers are static, so all
 * instances share them, including the search word.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public class SearchSectionPresenter<CATEGORY> extends SearchContentListPresenter<CATEGORY> {

	public static final int MAX_PINNED_COUNT = 3;

	private static IndexedValue<CardsInfo> headerPlaceholder = new IndexedValue<>(7, null);
	private static IndexedValue<CardsInfo> searchInputItem = new IndexedValue<>(9, new CardsInfo());
	private static IndexedValue<CardsInfo> emptyItem = new IndexedValue<CardsInfo>(8, null);
	private static IndexedValue<CardsInfo> moreItem = new IndexedValue<CardsInfo>(10, null);

	private int resultCount;
	private boolean headerOnly = false;
	private boolean showHeader = true;

	/**
	 * An empty model counts as empty, and so does a model with no item matching
	 * ArticleCategoryPredicate.
	 */
	@Override
	public boolean isContentEmpty() {
		if (model.isEmpty()) {
			return true;
		}
		IndexedValue<CardsInfo> item = model.find(null, new ArticleCategoryPredicate(this));
		return item == null;
	}

	@Override
	protected void onContentChanged(List<IndexedValue<CardsInfo>> explicitContent, boolean explicitAppend) {
		
		if(headerOnly){
			model.remove(headerPlaceholder);
			// In header-only mode the header depends only on the model having items, not on the
			// result count.
			if(model.size() > 0 && showHeader){
				model.insertArray(0, headerPlaceholder);
			}
		}else{
			model.remove(headerPlaceholder);
			if(resultCount > 0  && showHeader){
				model.insertArray(0, headerPlaceholder);
			}
			
			if(resultCount > MAX_PINNED_COUNT) {
				model.remove(searchInputItem);
				// Index 4 follows the header at index 0 and the three pinned results at indexes 1
				// to 3.
				model.insertArray(4, searchInputItem);
			}else {
				model.remove(searchInputItem);
			} 
			model.remove(emptyItem);
			model.remove(moreItem);
			if(!CollectionUtils.isEmpty(explicitContent)){
	    		int insertPos = 0;
	    		//在模板前插入一个header
	    		if(resultCount > 0){
	    			// With 2 results, the header and results fill indexes 0 to 2, so insertPos is
	    			// 3. With 5 results, insertPos is capped at 5, after the search input row at
	    			// index 4. With 0 results, insertPos stays 0.
	    			insertPos = resultCount+1;
	    		}
	    		if(resultCount > MAX_PINNED_COUNT){
	    			insertPos = MAX_PINNED_COUNT + 1 + 1;//+1 为MAX_PINNED_COUNT后的分割item
	    		}
	    		if(insertPos < model.size()){
	    			if(showHeader){
	    				// Rows are added only when insertPos is inside the model. The more item is
	    				// inserted second at the same index, so it lands ahead of the empty item.
	    				// With no results, only the empty item is added.
	    				model.insertArray(insertPos, emptyItem);
	    				if(resultCount > 0){
	    					model.insertArray(insertPos, moreItem);
	    				}
	    			}
	    		}
			}
		}
		
		super.onContentChanged(explicitContent, explicitAppend);
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}
	
	public void setSearchWord(String searchWord) {
		searchInputItem.content.setTitle(searchWord);
	}

	public void setHeaderOnly(boolean headerOnly) {
		this.headerOnly = headerOnly;
	}

	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}
  
}
