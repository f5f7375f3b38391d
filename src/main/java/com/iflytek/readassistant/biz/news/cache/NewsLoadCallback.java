/*
 * Receives cards that queryNewsCache pages from the database, or null when none match.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public interface NewsLoadCallback {
    /**
     * 加载完成回调
     *
     * @param newsList 新闻数据集合
     */
    void onNewsLoaded(List<CardsInfo> newsList);
}
