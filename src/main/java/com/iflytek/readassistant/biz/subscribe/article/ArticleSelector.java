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
     * 删除列表中指定位置的文章
     */
    void removeArticleAt(int index);

    /**
     * 添加一个文章到列表中
     */
    void addArticle(CardsInfo articleInfo);
}
