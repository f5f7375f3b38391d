/*
 * Starts searches and switches the search type, posting both on the search event bus for the
 * result lists to act on. It keeps the current type, article by default, and the last accepted
 * keywords. When a view is attached, it tells that view to show either an error or the results.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.event.EventActionSearch;
import com.iflytek.readassistant.biz.search.event.EventTypeChange;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.contract.SearchResultView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class SearchPresenter extends ControllerHolder<SearchResultView> {

    private static final String TAG = "SearchPresenter";
	
	private SearchContentType currentType = SearchContentType.article;
	
    private String keyWords;
	
	public SearchPresenter() {
		
	}

	/**
	 * 开始一个新的搜索
	 */
	public void startNewSearch(String keyWords) {
		SdkLog.debug(TAG, "startNewSearch()| keyWords= " + keyWords);
		
		// 检查是否为空
		if(StringUtils2.isEmpty(keyWords)){
			if (controller != null) {
				controller.showErrorMessage("请输入搜索内容");
			}
			return;
		}
		
		// This point is reached only with non-empty keywords, so a rejected query keeps the
		// previous keywords.
		this.keyWords = keyWords;
		
		if(controller != null){
			controller.showSearchResult();
		}
		
	    // The event carries the current type, so the search runs for whichever type was last set.
	    EventBusManager.getEventBus(EventBusType.SEARCH).post(new EventActionSearch(currentType, keyWords));

	}
	
    /**
     * 设置当前搜索类型并通知类型变化
     */
	public void setSearchType(SearchContentType type) {
		SdkLog.debug(TAG, "setCurrentType()| searchType= " + type);
		if(type == null){
			return;
		}
		this.currentType = type;
		// The event carries the last accepted keywords, which are still null if no search has
		// started yet.
		EventBusManager.getEventBus(EventBusType.SEARCH).post(new EventTypeChange(currentType,keyWords));
	}
	
	/**
	 * 搜索输入框焦点变化
	 */
	public void onInputFocusChange(boolean hasFocus) {
	    SdkLog.debug(TAG, "inputBoxFocusChange() | hasFocus= " + hasFocus);
	}

	@Override
	public void clearController() {
		super.clearController();
	}

}
