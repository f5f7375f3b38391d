package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 选择文章
 */
public interface ArticleSelector {
    /**
     * 获取当前选择的文章列表
     */
    List<CardsInfo> getArticleList();

    /**
     * 请求文章列表，direction 为 1 时刷新，为 2 时加载更多
     */
    void requestArticleInfo(int direction);

    /**
     * 替换列表中已有的同一卡片
     */
    void updateCardInfo(CardsInfo cardsInfo);
}
