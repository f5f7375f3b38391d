package com.iflytek.statssdk.listener;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.monitor.data.item.MonitorEntry;
import com.iflytek.statssdk.upmd.ErrorInfo;

/**
 * Receives traffic counts, monitor logs, entries and errors. onUploadFinished gets whether the
 * last upload succeeded; isEnabled reads the listener's own state.
 */
public abstract interface MonitorListener
{
  public abstract void recordTraffic(long paramLong, int paramInt);
  
  public abstract void recordMonitorLog(InterfaceMonitorLog paramInterfaceMonitorLog);
  
  public abstract void recordMonitorEntry(MonitorEntry paramMonitorEntry);
  
  public abstract void recordError(ErrorInfo paramErrorInfo);
  
  public abstract void onUploadFinished(boolean paramBoolean);
  
  public abstract boolean isEnabled();
}
