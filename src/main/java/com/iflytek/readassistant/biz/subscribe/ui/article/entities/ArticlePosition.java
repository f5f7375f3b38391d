package com.iflytek.readassistant.biz.subscribe.ui.article.entities;

/**
 * 位置信息
 *
 */
public enum ArticlePosition {
    /**
     * 文章在首页的位置
     */
    home_subscribe,     // 首页订阅
    /**
     * name() returns these exact lowercase strings, such as "home_news".
     */
    home_news,          // 首页热文
    /**
     * 搜索结果页
     */
    search,
    /**
     * 订阅详情
     */
    subscribe_detail,
    /**
     * 精品推荐
     */
    theme_detail,

    fast_news,          //快讯

    subscribe_hot,      //热点

}
