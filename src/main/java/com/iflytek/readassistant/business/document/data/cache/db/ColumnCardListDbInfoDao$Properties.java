/*
 * Lists the nine columns of ColumnCardListDbInfo as constants. Each one pairs a position, a Java
 * type and a field name with a column name, and the true flag appears only on Id. The positions 0
 * to 8 follow the column order in ColumnCardListDbInfoDao's table definition and its cursor reads.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

/**
 * Properties of entity ColumnCardListDbInfo.
 */
public class ColumnCardListDbInfoDao$Properties {
    public final static f Id = new f(0, Long.class, "id", true, "ID");
    public final static f CardId = new f(1, String.class, "cardId", false, "CARD_ID");
    public final static f Type = new f(2, String.class, "type", false, "TYPE");
    public final static f Template = new f(3, String.class, "template", false, "TEMPLATE");
    public final static f Title = new f(4, String.class, "title", false, "TITLE");
    public final static f OriginIds = new f(5, String.class, "originIds", false, "ORIGIN_IDS");
    public final static f ColumnInfo = new f(6, String.class, "columnInfo", false, "COLUMN_INFO");
    public final static f UpdateTime = new f(7, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static f Extra = new f(8, String.class, "extra", false, "EXTRA");
}
