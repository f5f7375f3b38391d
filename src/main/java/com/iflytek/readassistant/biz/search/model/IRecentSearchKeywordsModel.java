package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.recent.RecentKeywords;
import com.iflytek.readassistant.dependency.base.model.IModel;

import java.util.List;

/**
 * 最近搜索界面model接口定义
 */
public interface IRecentSearchKeywordsModel extends IModel {
    /**
     * 添加一个关键词到列表
     */
    public void add(RecentKeywords keywords);

    /**
     * 从列表删除一个关键词
     */
    public void delete(RecentKeywords keywords);

    /**
     * 清空列表
     */
    public void clear();

    /**
     * 获取所有关键词列表
     *
     * @return the List<RecentKeywords>
     */
    public List<RecentKeywords> getAll();

    /**
     * 获得关键词类型
     */
    public RecentSearchType getRecentSearchType();
}
