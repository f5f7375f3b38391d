package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 获取ArticleList的更多页面实现接口
 */
public interface IArticleList {
    /**
     * 更新当前item的信息
     * @param cardsInfo
     */
    void updateCardInfo(CardsInfo cardsInfo);

    /**
     * 获取信息的列表
     * @return
     */
    List<CardsInfo> getArticleList();

    /**
     * 请求更新
     * @param position
     */
    void requestArticleInfo(int position);
}
