package com.iflytek.readassistant.biz.data.store;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Input and result share the DBDATA type, so the result can stand in for the builder passed in.
 */
public interface  QueryTransform {
    /**
     * get query transform
     *
     * @param qb
     */
    <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> qb);
}
