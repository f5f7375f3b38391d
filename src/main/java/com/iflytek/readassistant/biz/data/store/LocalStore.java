package com.iflytek.readassistant.biz.data.store;

import java.util.List;

/**
 * 业务逻辑数据存储
 */
public interface LocalStore<PARAM, DATA> extends BaseStore<PARAM, DATA> {
    /**
     * 分页查询数据
     * @param limit 需要查询的条目数
     * @param queryTransform  查询规则
     * @return 符合查询条件的给定条目数的数据列表
     */
    public List<DATA> queryPage(final int limit, QueryTransform queryTransform);


    /**
     * 找到规则的第一条结果
     */
    public DATA queryOne(QueryTransform queryTransform);

    /**
     * 读取所有数据
     * @return 所有数据
     */
    List<DATA> listAll();

    /**
     * Loads the single entity whose key equals param.
     */
    DATA getOne(PARAM param);

    /**
     * Loads entities for several keys; the interface fixes neither the result order nor what is
     * returned for keys with no stored row.
     */
    List<DATA> getMany(List<PARAM> params);


    /**
     * 判断是否已经存在
     *
     * @param entity 需要判断的数据
     * @return true: 存在,false:不存在
     */
    boolean contains(DATA entity);


    /**
     * 主键是否存在
     *
     * @param key 主键
     * @return true: 存在,false:不存在
     */
    boolean hasKey(PARAM key);
}
