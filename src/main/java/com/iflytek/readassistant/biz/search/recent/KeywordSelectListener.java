package com.iflytek.readassistant.biz.search.recent;

/**
 * 选择关键词的监听
 */
public interface KeywordSelectListener {
	/**
	 * 选择某个关键词
	 * @param keyword 关键词
	 */
	void onKeywordSelected(RecentKeyword keyword);
}
