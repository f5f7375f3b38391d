/*
 * Lists one constant per playlist column; the first argument, 0 to 8, matches the CREATE TABLE
 * position and bind index minus one, and only Historyid, ordinal 0, has true as its fourth
 * argument, matching the primary key.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

public class PlayListDbInfoDao$Properties
{
  public static final f Docid = new f(4, String.class, "docid", false, "DOCID");
  public static final f Extra = new f(5, String.class, "extra", false, "EXTRA");
  public static final f Historyid = new f(0, String.class, "historyid", true, "HISTORYID");
  public static final f Historydoctype = new f(1, String.class, "historydoctype", false, "HISTORYDOCTYPE");
  public static final f Jsondata = new f(3, String.class, "jsondata", false, "JSONDATA");
  public static final f Readprogressinfo = new f(8, String.class, "readprogressinfo", false, "READPROGRESSINFO");
  public static final f Speakerinfo = new f(7, String.class, "speakerinfo", false, "SPEAKERINFO");
  public static final f Title = new f(2, String.class, "title", false, "TITLE");
  /**
   * Updatetime is the one Long column, stored as INTEGER.
   */
  public static final f Updatetime = new f(6, Long.class, "updatetime", false, "UPDATETIME");
}
