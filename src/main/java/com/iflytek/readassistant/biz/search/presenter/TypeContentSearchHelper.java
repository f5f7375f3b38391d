/*
 * Runs keyword searches for one fixed content type through ContentSearchHelper and relays the
 * matching results. search stores the keyword and requests a first page of ten, and
 * researchKeyWords repeats it. searchMore asks for the next page, using resultCount as the offset.
 * Results return as EventSearchResult on the SEARCH bus, are filtered by keyword and type, update
 * resultCount and hasMore, and are re-posted as EventTypeSearchResult. After destroy the model is
 * null and searches are ignored.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.event.EventSearchResult;
import com.iflytek.readassistant.biz.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.biz.search.helper.ContentSearchHelper;
import com.iflytek.readassistant.biz.search.helper.ContentSearchService;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 搜索助手
 * 
 */
public class TypeContentSearchHelper
{
	private static final String TAG = "TypeContentSearchHelper";
	
	private static final int PAGE_SIZE = 10;
	
	private ContentSearchService searchModel;
	
	private SearchContentType searchType;
	
	/**
	 * Set false only when a first search returns no cards with code "000000"; reset restores it to
	 * true.
	 */
	private boolean hasMore = true;

	/**
	 * Offset for searchMore: cards received so far for the keyword, not counting listen cards of a
	 * first article page.
	 */
	private int resultCount;

	private String keyWords;
	
	/**
	 * 构造函数
	 * */
	public TypeContentSearchHelper(SearchContentType type)
	{
		if (type == null)
		{
			// 未指定type, 抛异常
			throw new RuntimeException("searchType is null");
		}
		
		this.searchType = type;
		searchModel = new ContentSearchHelper();
		
		EventBusManager.register(this, new EventBusType[]{EventBusType.SEARCH});
	}
	
	/**
	 * The keyword is stored only after the empty and destroyed checks pass, so a rejected call
	 * keeps the previous keyword for researchKeyWords and searchMore.
	 */
	public void search(String keyWords)
	{
		SdkLog.debug(TAG, "search()| keyWords= " + keyWords);
		
		if (StringUtils2.isEmpty(keyWords))
		{
			SdkLog.debug(TAG, "search()| keyWords is null, do nothing");
			return;
		}

		if (searchModel == null)
		{
			SdkLog.debug(TAG, "search()| destroy() is called, do nothing");
			return;
		}
		this.keyWords = keyWords;

		// 开始搜索
		searchModel.search(keyWords, searchType, PAGE_SIZE);
	}

	/**
	 * 重新搜索关键词
	 */
	public void researchKeyWords()
	{
		if (searchModel == null)
		{
			SdkLog.debug(TAG, "reloadEmpty()| destroy() is called, do nothing");
			return;
		}

		// 没有保存关键词, 什么都不做
		if (StringUtils2.isEmpty(keyWords))
		{
			SdkLog.debug(TAG, "search()| keyWords is null, do nothing");
			return;
		}

		// 开始搜索
		searchModel.search(keyWords, searchType, PAGE_SIZE);
	}
	
	/**
	 * 加载更多结果
	 * */
	public void searchMore()
	{
		SdkLog.debug(TAG, "searchMore()");
		
		// There is no keyword check here; the call reuses whatever keyword the last accepted
		// search stored.
		if (searchModel == null)
		{
			return;
		}

		// 加载更多
		searchModel.searchMore(keyWords, searchType, resultCount, PAGE_SIZE);
	}

	/**
	 * 是否有保存的搜索关键词
	 * */
	public boolean hasKeyWords()
	{
		return !StringUtils2.isEmpty(keyWords);
	}
	
	public boolean hasMore()
	{
		return hasMore;
	}
	
	/**
	 * 重置搜索结果
	 * */
	public void reset()
	{
		resultCount = 0;
		hasMore = true;
		// 取消当前搜索
		searchModel.clearSearch();
	}
	
	public void destroy()
	{
		EventBusManager.unregister(this, EventBusType.SEARCH);
		
		if (searchModel != null)
		{
			searchModel.clearSearch();
			searchModel = null;
		}
	}
	
	public void onEventMainThread(EventSearchResult event)
	{
		SdkLog.debug(TAG, "onEventMainThread()| event= " + event);
		handleSearchResult(event);
	}
	
	private void handleSearchResult(EventSearchResult event)
	{
		SdkLog.debug(TAG, "handleEventSearchResult()| event= " + event);
		
		String searchWords = event.getSearchKey();
		// Results for any other keyword are dropped, including results for a keyword replaced by a
		// later search call.
		if (keyWords == null || (!keyWords.equals(searchWords)))
		{
			SdkLog.debug(TAG, "handleEventSearchResult()| not result for current mKeyWords= " + keyWords
					+ " searchWords= " + searchWords);
			return;
		}
		
		// 是否是当前的搜索类型
		SearchContentType eventType = event.getSearchType();
		
		if (searchType != eventType)
		{
			SdkLog.debug(TAG, "handleEventSearchResult()| search type not match, current= " + searchType);
			return;
		}

		int listenCount = 0;
		List<CardsInfo> cardsInfos = event.getSearchInfoList();
		if(!CollectionUtils.isEmpty(cardsInfos)) {
			// 首次搜索
			if(event.isFirstSearch() && event.getSearchType() == SearchContentType.article ) {
				for(CardsInfo info : cardsInfos) {
					if(info != null && info.getCardsType() == ContentType.listen) {
						++listenCount;
					}
				}
			}
			// Example: a first article page of 10 cards with 3 listen cards adds 7, so the next
			// searchMore offset is 7. Later pages add their full size.
			resultCount += cardsInfos.size() - listenCount;
		} else {
			String errorCode = event.getCode();
			// An empty later page does not clear hasMore here.
			if("000000".equals(errorCode) && event.isFirstSearch()) {
				hasMore = false;
			}
		}
		
		// 转发消息
		EventBusManager.getEventBus(EventBusType.SEARCH).post(new EventTypeSearchResult(event));
	}
}
