/*
 * Holds the selected search entry in one static field shared by all callers; it starts as document
 * until setCurrentEntry replaces it.
 */
package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.route.search.entities.SearchEntry;

/**
 * 搜索类型公共黑板报
 */
public class SearchBlackboard {

	private static SearchEntry mCurrentEntry = SearchEntry.document;

	public static SearchEntry getCurrentEntry() {
		return mCurrentEntry;
	}

	public static void setCurrentEntry(SearchEntry type) {
		mCurrentEntry = type;
	}
}
