package com.iflytek.readassistant.biz.search.model;

/**
 * 最近查询关键词范围枚举类
 */
public enum SearchKeywordsScope {
    // 搜索默认
    SEARCH_DEFAULT,
    // web
    SEARCH_WEB,
}
