package com.iflytek.statssdk.listener;

import com.iflytek.statssdk.entity.param.ParamValue;

import java.util.HashMap;

/**
 * Contract for recording events, counts, actives and batch params. Every method is abstract, so
 * each implementation defines the empty and null cases.
 */
public abstract interface LogSink
{
  public abstract void setLogLimit(int paramInt);
  
  public abstract void setTimeWindow(int paramInt1, int paramInt2);
  
  public abstract void recordEvent(String paramString);
  
  public abstract void recordEventWithCount(String paramString1, int paramInt, String paramString2);
  
  public abstract void recordActive(String paramString, ParamValue paramParamValue);
  
  public abstract void writeParams(HashMap<String, String> paramHashMap);
  
  public abstract void removeEvent(String paramString);
  
  public abstract void clearEvent(String paramString);
  
  public abstract void flushEvent(String paramString);
  
  public abstract void cancelEvent(String paramString);
}
