package com.iflytek.readassistant.biz.news.ui;

import com.iflytek.readassistant.biz.news.presenter.CardListView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

/**
 * 文章页视图
 *
 */
public interface ArticlePageView extends MvpView<CardListView, CardsInfo> {

	/**
	 * 选择某篇文章
	 * @param index 文章索引
	 */
	void selectArticle(int index, boolean needScroll, boolean isAutoPlay);

	/**
	 * 获取当前文章
	 */
	CardsInfo getCurrentArticle();

}
