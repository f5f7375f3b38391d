package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.biz.search.model.SearchContentType;

/**
 * 搜索服务
 */
public interface ContentSearchService {

    /**
     * 根据条件进行搜索
     * @param keyWords 关键字
     * @param searchType 类型
     * @param searchCount 个数
     */
    void search(String keyWords, SearchContentType searchType, int searchCount);

    /**
     * 根据类型以及偏移值搜索更多
     * @param keyWords 关键字
     * @param searchType 类型
     * @param pastCount  偏移值
     * @param searchCount 个数
     */
    void searchMore(String keyWords, SearchContentType searchType, int pastCount, int searchCount);

    /**
     * 清除搜索
     */
    void clearSearch();
}
