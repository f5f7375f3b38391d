/*
 * Extends EventLog with subtype, extra and version strings; its constructor passes null as log
 * data, so toString omits logData.
 */
package com.iflytek.statssdk.entity;

public class NamedEventLog
  extends EventLog
{
  public String subtype;
  public String extra;
  /**
   * App version when the log was made.
   */
  public String version;
  
  public NamedEventLog(String eventType, String eventName, int count, String ctrlCode, String subtype)
  {
    super(eventType, eventName, count, null);
    this.subtype = ctrlCode;
    this.extra = subtype;
  }
}
