/*
 * Declares the outward statistics interface: init with a Context and an UploadCallback, then
 * active events, counts and events whose data comes as strings, a string map or a JSONObject, plus
 * global params, uploads, flushing and uid lookup. No call order is enforced here.
 */
package com.iflytek.statssdk.listener;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract interface StatsApi
{
  public abstract void init(Context paramContext, UploadCallback paramUploadCallback);
  
  public abstract void onActiveEvent(String paramString);
  
  public abstract void recordCount(String paramString, int paramInt);
  
  public abstract void recordEvent(String paramString1, String paramString2, String paramString3);
  
  public abstract void recordEventWithParams(String paramString1, String paramString2, String paramString3, Map<String, String> paramMap);
  
  public abstract void recordEventWithJson(String paramString1, String paramString2, String paramString3, JSONObject paramJSONObject);
  
  public abstract void setGlobalParams(Map<String, String> paramMap);
  
  public abstract void uploadLog(String paramString);
  
  public abstract boolean isEnabled();
  
  public abstract void flush();
  
  public abstract void uploadImmediately(String paramString);
  
  public abstract String getUid();
}
