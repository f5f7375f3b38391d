package com.iflytek.readassistant.biz.subscribe.ui.article.source;

/**
 * 文章来源
 */
public enum ArticleSourceType {
    /** 首页_订阅 */
    home_subscribe,
    /** 首页_精选 */
    home_news,
    /** 搜索 */
    search,
    /** 订阅号详情 */
    subscribe_detail,
    /** 专题详情 */
    theme_detail,
    /** 快讯 */
    fast_news,
    /** 热门订阅号 */
    subscribe_hot;
}
