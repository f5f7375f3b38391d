/*
 * Plain holder for one playlist row, with one field per column of the playlist table and no logic
 * beyond getters and setters. Every field is an object type, so null stands for an unset column,
 * and historyid is the key that PlayListDbInfoDao reads and writes.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

public class PlayListDbInfo
{
  private String docid;
  private String extra;
  /**
   * Key column; PlayListDbInfoDao binds it without a null check and the table declares it NOT
   * NULL, so it must be set before the entity is stored.
   */
  private String historyid;
  /**
   * Also declared NOT NULL in the table and bound without a null check, so it must be set before
   * storing as well.
   */
  private String historydoctype;
  private String jsondata;
  private String readprogressinfo;
  private String speakerinfo;
  private String title;
  /**
   * A Long rather than long, so a NULL UPDATETIME cell reads back as null instead of 0.
   */
  private Long updatetime;

  public PlayListDbInfo() {}

  /**
   * Sets only the key; every other field stays null.
   */
  public PlayListDbInfo(String paramString)
  {
    this.historyid = paramString;
  }

  /**
   * Arguments follow the table's column order 0 to 8, not the field declaration order: historyid,
   * historydoctype, title, jsondata, docid, extra, updatetime, speakerinfo, readprogressinfo.
   * PlayListDbInfoDao.readEntity relies on this order.
   */
  public PlayListDbInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, Long paramLong, String paramString7, String paramString8)
  {
    this.historyid = paramString1;
    this.historydoctype = paramString2;
    this.title = paramString3;
    this.jsondata = paramString4;
    this.docid = paramString5;
    this.extra = paramString6;
    this.updatetime = paramLong;
    this.speakerinfo = paramString7;
    this.readprogressinfo = paramString8;
  }

  public String getDocid()
  {
    return this.docid;
  }

  public String getExtra()
  {
    return this.extra;
  }

  public String getHistoryid()
  {
    return this.historyid;
  }

  public String getHistorydoctype()
  {
    return this.historydoctype;
  }

  public String getJsondata()
  {
    return this.jsondata;
  }

  public String getReadprogressinfo()
  {
    return this.readprogressinfo;
  }

  public String getSpeakerinfo()
  {
    return this.speakerinfo;
  }

  public String getTitle()
  {
    return this.title;
  }

  public Long getUpdatetime()
  {
    return this.updatetime;
  }

  public void setDocid(String paramString)
  {
    this.docid = paramString;
  }

  public void setExtra(String paramString)
  {
    this.extra = paramString;
  }

  public void setHistoryid(String paramString)
  {
    this.historyid = paramString;
  }

  public void setHistorydoctype(String paramString)
  {
    this.historydoctype = paramString;
  }

  public void setJsondata(String paramString)
  {
    this.jsondata = paramString;
  }

  public void setReadprogressinfo(String paramString)
  {
    this.readprogressinfo = paramString;
  }

  public void setSpeakerinfo(String paramString)
  {
    this.speakerinfo = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setUpdatetime(Long paramLong)
  {
    this.updatetime = paramLong;
  }
}
