/*
 * Column metadata for ArticleStateDbInfo, each entry giving its ordinal, Java type, field name,
 * primary-key flag and column name. The ordinals must match createTable's column order and the
 * cursor offsets in ArticleStateDbInfoDao.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity ArticleStateDbInfo.
 */
public class ArticleStateDbInfoDao$Properties {
    /**
     * Only this property is marked as the primary key.
     */
    public final static Property Articleid = new Property(0, String.class, "articleid", true, "ARTICLEID");
    public final static Property Isreaded = new Property(1, Boolean.class, "isreaded", false, "ISREADED");
    public final static Property Readpercent = new Property(2, Double.class, "readpercent", false, "READPERCENT");
    public final static Property Updatetime = new Property(3, Long.class, "updatetime", false, "UPDATETIME");
    public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
}
