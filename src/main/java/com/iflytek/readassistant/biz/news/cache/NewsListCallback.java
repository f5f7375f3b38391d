/*
 * Receives filterNewsCache's numbered cards, or null when input is empty or filtering fails.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public interface NewsListCallback {
	/**
	 * 加载完成回调
	 * @param newsList 新闻数据集合
	 */
	void onNewsLoaded(List<CardsInfo> newsList);
}
