/*
 * Holds one recorded event and renders it as JSON in toString, where the control code is the
 * override when set and eventType otherwise. Code and count are stored after passing through
 * CodeConverter and pass through it again when read.
 */
package com.iflytek.statssdk.entity;

import android.text.TextUtils;

import com.iflytek.statssdk.core.CodeConverter;
import com.iflytek.statssdk.util.time.DateFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLog
{
  public String eventType;
  public String eventName;
  public int count;
  public String logData;
  public int code;
  private String ctrlCodeOverride;
  private int rawCode;
  private int rawCount;
  public long timestamp;
  
  public EventLog() {}
  
  public EventLog(String type, String name, int count, String data)
  {
    this.eventType = type;
    this.eventName = name;
    this.count = count;
    this.logData = data;
  }
  
  public String toString()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("eventType", this.eventType);
      json.put("ctrlCode", getCtrlCode());
      if (!TextUtils.isEmpty(this.eventName)) {
        json.put("eventName", this.eventName);
      }
      // Zero or negative counts are left out of the JSON.
      if (this.count > 0) {
        json.put("count", this.count);
      }
      if (!TextUtils.isEmpty(this.logData)) {
        json.put("logData", this.logData);
      }
      // Rendered to milliseconds; an unset timestamp of 0 is still formatted.
      json.put("time", DateFormatter.format("yyyy-MM-dd HH:mm:ss.SSS", this.timestamp));
    }
    catch (JSONException localJSONException) {}
    return json.toString();
  }
  
  /**
   * Same as Object's identity hash, matching the inherited identity equals.
   */
  public int hashCode()
  {
    return super.hashCode();
  }
  
  public String getCtrlCode()
  {
    if (this.ctrlCodeOverride == null) {
      return this.eventType;
    }
    return this.ctrlCodeOverride;
  }
  
  public void setCtrlCodeOverride(String code)
  {
    this.ctrlCodeOverride = code;
  }
  
  public int getDecodedCode()
  {
    return CodeConverter.convertCode(this.rawCode);
  }
  
  public void setEncodedCode(int code)
  {
    this.rawCode = CodeConverter.convertCode(code);
  }
  
  public int getDecodedCount()
  {
    return CodeConverter.convertCount(this.rawCount);
  }
  
  public void setEncodedCount(int count)
  {
    this.rawCount = CodeConverter.convertCount(count);
  }
}
