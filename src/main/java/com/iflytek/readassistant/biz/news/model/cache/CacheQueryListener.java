/*
 * Callback interface that receives the card list once a cache query has finished.
 */
package com.iflytek.readassistant.biz.news.model.cache;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 缓存查询结果监听接口
 *
 */

public interface CacheQueryListener {
	void onQueryFinish(List<CardsInfo> cardsInfoList);
}
