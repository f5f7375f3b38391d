/*
 * Declares a log backend: log limit, time window, active and counted events, per-type params,
 * written params, uploads by type, app id and channel. Only signatures are declared, so nothing
 * here fixes call order.
 */
package com.iflytek.statssdk.listener;

import com.iflytek.statssdk.entity.param.ParamValue;

import java.util.HashMap;

public abstract interface LogSink
{
  public abstract void setLogLimit(int paramInt);
  
  public abstract void setTimeWindow(int paramInt1, int paramInt2);
  
  public abstract void recordActiveEvent(String paramString);
  
  public abstract void recordEventWithCount(String paramString1, int paramInt, String paramString2);
  
  public abstract void setTypeParams(String paramString, ParamValue paramParamValue);
  
  public abstract void writeParams(HashMap<String, String> paramHashMap);
  
  public abstract void uploadLogsOfType(String paramString);
  
  public abstract void setAppId(String paramString);
  
  public abstract void setChannel(String paramString);
  
  public abstract void removeTypeParams(String paramString);
}
