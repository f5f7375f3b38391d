/*
 * Contract for a column's article list: request one page of articles, then read the cards loaded
 * so far.
 */
package com.iflytek.readassistant.biz.column.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public interface IColumnArticleList {

	/**
	 * 请求文章列表的栏目
	 */
	void requestColumnArticles(int page);

	/**
	 * 获取当前栏目的文章列表
	 */
	List<CardsInfo> getColumnArticles();


}
