package com.iflytek.readassistant.biz.data.store;

import org.a.a.g.o;

/**
 * Input and result share the DBDATA type, so the result can stand in for the builder passed in.
 */
public interface  QueryTransform {
    /**
     * get query transform
     *
     * @param qb
     */
    <DBDATA> o<DBDATA> transform(o<DBDATA> qb);
}
