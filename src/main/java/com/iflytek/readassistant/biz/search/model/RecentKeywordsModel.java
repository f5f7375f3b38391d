/*
 * Declares a store of recent search keywords for one scope. Callers add, remove or clear records
 * and read the current list, and the store also observes readiness through ReadyObserver.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.recent.RecentKeyword;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

import java.util.List;

/**
 * 最近搜索关键字model接口
 */
public interface RecentKeywordsModel extends ReadyObserver {
    /**
     * 添加关键字记录
     */
    void add(RecentKeyword keyword);

    /**
     * Removes the given keyword record.
     */
    void remove(RecentKeyword keyword);

    /**
     * 删除所有记录
     */
    void clear();

    /**
     * 获取关键字列表
     */
    List<RecentKeyword> getKeywords();

    /**
     * 获取搜索关键字范围类型
     */
    SearchKeywordsScope getScope();

}
