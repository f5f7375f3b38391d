/*
 * Builds speech log text into one open entry and keeps the last two finished entries until they
 * are read out once. startLog opens an entry and first files any entry still open. appendLog adds
 * pieces, each followed by "-". endLog files the entry, and toLogString joins the filed entries
 * and clears all state. Every method is static synchronized, so all calls share the class lock.
 */
package com.iflytek.msc;

import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;

public class MscLog
{
  private static final int MAX_CNT = 2;
  private static final String TAG = "MscLog";
  private static StringBuffer mLog;
  private static ArrayList<String> mLogs;
  /**
   * Slot that addLog overwrites next once both slots are full; it cycles 0, 1, 0.
   */
  private static int mOldestIndex = 0;
  
  public MscLog() {}
  
  // Keeps at most two entries; once full, the oldest entry is overwritten.
  private static synchronized void addLog(String paramString)
  {
    if (mLogs == null) {
      mLogs = new ArrayList();
    }
    if (mLogs.size() < 2)
    {
      mLogs.add(paramString);
      return;
    }
    // Example: with [A, B] and index 0, adding C gives [C, B] and index 1, then D gives [C, D] and
    // index 0.
    mLogs.set(mOldestIndex, paramString);
    mOldestIndex += 1;
    if (mOldestIndex >= 2) {
      mOldestIndex = 0;
    }
  }
  
  public static synchronized void appendLog(String paramString)
  {
    if (paramString == null) {
      return;
    }
    // Without a prior startLog, this begins an entry that has no header.
    if (mLog == null) {
      mLog = new StringBuffer();
    }
    mLog.append(paramString);
    mLog.append("-");
    if (SdkLog.isEnabled()) {
      SdkLog.d("MscLog", "Speech Log = " + paramString);
    }
  }
  
  public static synchronized void endLog()
  {
    if (mLog != null)
    {
      addLog(mLog.toString());
      mLog = null;
    }
  }
  
  public static synchronized ArrayList<String> getLogs()
  {
    return mLogs;
  }
  
  public static synchronized void reset()
  {
    mOldestIndex = 0;
    mLogs = null;
    mLog = null;
  }
  
  public static synchronized void startLog(String paramString)
  {
    if (paramString == null) {
      return;
    }
    if (mLog != null)
    {
      addLog(mLog.toString());
      mLog = null;
    }
    mLog = new StringBuffer();
    mLog.append(paramString);
    mLog.append("-");
  }
  
  public static synchronized String toLogString()
  {
    if (SdkLog.isEnabled()) {
      SdkLog.d("MscLog", "mLogs.size() = " + (mLogs == null ? 0 : mLogs.size()));
    }
    if ((mLogs == null) || (mLogs.isEmpty())) {
      return null;
    }
    StringBuffer localStringBuffer = new StringBuffer();
    for (String str : mLogs) {
      localStringBuffer.append(str);
    }
    // Reading clears everything, so a second call returns null until another entry is ended.
    reset();
    return localStringBuffer.toString();
  }
}
