package com.iflytek.readassistant.biz.news.model.cache;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 列表过滤结果监听接口
 */
public interface CacheFilterListener {
    /**
     * 列表过滤结果
     * @param cardsInfoList    过滤后的卡片列表
     */
    void onFilter(List<CardsInfo> cardsInfoList);
}
