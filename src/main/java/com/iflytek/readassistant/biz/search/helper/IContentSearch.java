/*
 * Declares a content search contract: start a search for keywords and a content type, load more
 * results after a current count, and clear search state.
 */
package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.biz.search.model.SearchContentType;

/**
 * 搜索接口
 *
 */
public interface IContentSearch {

	public void searchMore(String keyWords,SearchContentType searchType,int currentCount,int searchCount);

	public void searchContent(String realkeyWords,SearchContentType searchType,int searchCount);

	public void clearSearch();
}
