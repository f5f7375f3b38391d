/*
 * Lists one constant per meta_data column, with the same ordinal, Java type, field name, key flag
 * and column name as the nested Properties in MetaDataDbInfoDao; only OriginId, ordinal 0, has
 * true as its fourth argument.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

public class MetaDataDbInfoDao$Properties
{
  /**
   * Constants are ordered by name; the first argument, 0 to 10, is the column position.
   */
  public static final f BroadcastPercent = new f(5, Double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
  public static final f Content = new f(2, String.class, "content", false, "CONTENT");
  public static final f ContentUrl = new f(3, String.class, "contentUrl", false, "CONTENT_URL");
  public static final f CreateTime = new f(6, Long.class, "createTime", false, "CREATE_TIME");
  public static final f Extra = new f(10, String.class, "extra", false, "EXTRA");
  public static final f IsReaded = new f(8, Boolean.class, "isReaded", false, "IS_READED");
  public static final f MediaInfo = new f(4, String.class, "mediaInfo", false, "MEDIA_INFO");
  public static final f OriginData = new f(9, String.class, "originData", false, "ORIGIN_DATA");
  public static final f OriginId = new f(0, String.class, "originId", true, "ORIGIN_ID");
  public static final f Speaker = new f(7, String.class, "speaker", false, "SPEAKER");
  public static final f Title = new f(1, String.class, "title", false, "TITLE");
}
