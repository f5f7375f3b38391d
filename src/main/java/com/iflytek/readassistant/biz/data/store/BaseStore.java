package com.iflytek.readassistant.biz.data.store;

import java.util.List;

/**
 * 基础存储接口
 */
public interface BaseStore<PARAM, DATA> {

    /**
     * 删除所有数据
     */
    public void clear();
    
    /**
     * 插入一条数据
     * @param entity 要插入数据
     */
    public void insert(DATA entity);

    /**
     * 插入多条数据
     * @param dataList 要插入数据
     */
    public void insertAll(List<DATA> dataList);

    /**
     * 更新数据
     *
     * @param entity 要更新的新数据
     */
    public void update(DATA entity);

    /**
     * 更新多条数据
     *
     * @param dataList 要更新的新数据
     */
    public void updateAll(List<DATA> dataList);


    /**
     * 删除所有给定key对应的数据
     *
     * @param keys 主键列表
     */
    public void deleteAll(List<PARAM> keys);

    /**
     * 删除key对应的数据
     *
     * @param key 主键
     */
    public void delete(PARAM key);

    /**
     * 插入一条数据，若存在，则更新
     */
    public void save(DATA entity);

    /**
     * 插入多条数据，key存在时，更新
     */
    public void saveAll(List<DATA> dataList);

    /**
     * 清空表，然后插入一条数据
     */
    public void replace(DATA entity);

    /**
     * 清空表，然后插入多条数据
     */
    public void replaceAll(List<DATA> dataList);

    /**
     * 修改查询规则
     */
    void query(QueryTransform queryTransform);
}
