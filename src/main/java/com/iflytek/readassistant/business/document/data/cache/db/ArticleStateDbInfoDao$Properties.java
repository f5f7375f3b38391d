package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

/**
 * Properties of entity ArticleStateDbInfo.
 */
public class ArticleStateDbInfoDao$Properties {
    /**
     * The first argument is the column ordinal used by the offsets in the DAO. true marks the
     * primary key, and the last string is the SQL column name.
     */
    public final static f Articleid = new f(0, String.class, "articleid", true, "ARTICLEID");
    public final static f Isreaded = new f(1, Boolean.class, "isreaded", false, "ISREADED");
    public final static f Readpercent = new f(2, Double.class, "readpercent", false, "READPERCENT");
    public final static f Updatetime = new f(3, Long.class, "updatetime", false, "UPDATETIME");
    public final static f Extra = new f(4, String.class, "extra", false, "EXTRA");
}
