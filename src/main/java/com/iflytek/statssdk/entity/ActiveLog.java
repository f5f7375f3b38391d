/*
 * Keeps a bitmask per stat name of the recent days on which it happened, and writes it as JSON for
 * storage (getSaveJsonString, read back by the constructor) and for upload (getUploadLogString).
 * The constructor, refresh and both mark methods first compare the stored version and channel with
 * StatsConfig. On a change the current stats are snapshotted into pendingUpload, every value is
 * zeroed and the day count restarts. Building an upload ages every bitmask to today before writing
 * it, and the pending snapshot is handed out once.
 */
package com.iflytek.statssdk.entity;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.statssdk.request.StatsConfig;
import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.StringUtils2;
import com.iflytek.statssdk.util.time.DateFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveLog
{
  private static final String TAG = "ActiveLog";
  public static final String ACTIVE_LOG = "activelog";
  public static final String ACTIVE = "active";
  private static final String STAT_SUFFIX = "stat";
  private static final String STAT_LIST = "statlist";
  private static final String TYPE = "type";
  private static final String NAME = "name";
  private static final String VALUE = "value";
  private static final String TIME = "time";
  private static final int TYPE_NORMAL = 0;
  private static final int TYPE_EVENT = 1;
  private static final String INIT_STAT_TIME = "initstattime";
  private static final String STM = "stm";
  private static final String DAYS = "days";
  private static final String ACT_VER = "actver";
  private static final String ACT_DF = "actdf";
  private static final String REALTIME_LOG = "realtimelog";
  private static final int MAX_DAYS = 32;
  private static final int FLAG_NORMAL = 0;
  private static final int FLAG_HAPPENED = 1;
  private long initStatTime;
  private int pendingCount;
  /**
   * Keyed by entry name; each Entry's name equals its key, and markStat keys carry the stat
   * suffix.
   */
  private HashMap<String, Entry> stats = new HashMap();
  /**
   * Read once at construction; a later config change does not reach this instance.
   */
  private boolean realtime = StatsConfig.getInstance().isRealtimeLog();
  /**
   * Holds one snapshot at most; a second version or channel change before upload replaces it.
   */
  private JSONObject pendingUpload;
  private String appVersion;
  private String appChannel;
  
  /**
   * type is 0 for markStat names and 1 for markStats series; value is the day bitmask; time is the
   * last update in milliseconds, 0 when never updated.
   */
  private class Entry
  {
    private int type;
    private String name;
    private int value;
    private long time;
    
    private Entry() {}
  }
  
  /**
   * Parses the form written by getSaveJsonString. Parse errors are swallowed, so stats read
   * before the failure are kept and the remaining fields stay at their defaults.
   */
  public ActiveLog(Context mContext, String s)
  {
    try
    {
      JSONObject json = new JSONObject(s);
      this.initStatTime = json.getLong("initstattime");
      this.appVersion = json.getString("actver");
      this.appChannel = json.getString("actdf");
      
      JSONArray stats = json.getJSONArray("statlist");
      int length = stats.length();
      for (int i = 0; i < length; i++)
      {
        JSONObject stat = stats.getJSONObject(i);
        Entry entry = new Entry();
        entry.type = stat.optInt("type");
        entry.name = stat.optString("name");
        entry.value = stat.optInt("value");
        entry.time = stat.optLong("time");
        // A repeated name in the saved list replaces the earlier entry.
        this.stats.put(entry.name, entry);
      }
    }
    catch (Exception localException) {}
    // The restored version and channel are checked against the current config, so stale stats are
    // snapshotted and reset at once.
    checkVersionAndChannel();
  }
  
  public boolean markStat(String name)
  {
    checkVersionAndChannel();
    // Example: name "launch" is stored as "launchstat". Returns whether the bitmask changed, so a
    // repeat mark on the same day gives false.
    return updateStat(0, name + "stat", true);
  }
  
  public boolean markStats(String name, Map<String, Boolean> series)
  {
    checkVersionAndChannel();
    boolean changed = false;
    // The non-short-circuit |= makes every updateStat run even after changed is true; a null
    // Boolean in series throws on unboxing.
    changed |= updateStat(0, name + "stat", true);
    for (Map.Entry<String, Boolean> entry : series.entrySet()) {
      changed |= updateStat(1, entry.getKey(), entry.getValue().booleanValue());
    }
    return changed;
  }
  
  public void refresh()
  {
    checkVersionAndChannel();
  }
  
  public boolean hasChannel()
  {
    return !StringUtils2.isEmpty(this.appChannel);
  }
  
  private void checkVersionAndChannel()
  {
    String version = StatsConfig.getInstance().getVersion();
    String channel = StatsConfig.getInstance().getChannel();
    // Without a channel nothing is compared or reset, so the stored version also stays as it was
    // until a channel is known.
    if (StringUtils2.isEmpty(channel))
    {
      Logger.warn("ActiveLog", "checkVerAndChannel | channel has not set yet");
      return;
    }
    // TextUtils.equals treats two nulls as equal.
    if ((TextUtils.equals(this.appVersion, version)) && (TextUtils.equals(this.appChannel, channel))) {
      return;
    }
    // The snapshot is built before the reset, so it carries the old values, version and channel;
    // building it also ages each bitmask.
    if (!this.stats.isEmpty()) {
      this.pendingUpload = buildUploadLog();
    }
    // Entries are kept but zeroed with time set to now, so the next update sees a day difference
    // of 0.
    Iterator<Map.Entry<String, Entry>> iter = this.stats.entrySet().iterator();
    long now = System.currentTimeMillis();
    while (iter.hasNext())
    {
      Map.Entry<String, Entry> entry = (Map.Entry)iter.next();
      ((Entry)entry.getValue()).value = 0;
      ((Entry)entry.getValue()).time = now;
    }
    this.initStatTime = now;
    this.appVersion = version;
    this.appChannel = channel;
  }
  
  private boolean updateStat(int type, String name, boolean happened)
  {
    Entry entry = (Entry)this.stats.get(name);
    // A new entry starts with value 0 and time 0, which makes computeDayValue skip the day
    // difference.
    if (entry == null)
    {
      entry = new Entry();
      entry.type = type;
      entry.name = name;
      this.stats.put(name, entry);
    }
    int newValue = computeDayValue(entry.value, entry.time, happened);
    
    boolean changed = entry.value != newValue;
    
    entry.value = newValue;
    // The time is refreshed even when the value is unchanged, so the next call measures days from
    // this one.
    entry.time = System.currentTimeMillis();
    Logger.debug("ActiveLog", name + " = " + entry.value + ", changed = " + changed);
    return changed;
  }
  
  // each bit is one day, the lowest bit is today; older days shift to the left
  private int computeDayValue(int value, long time, boolean happened)
  {
    // Example: value 0b101 last updated 2 days ago with happened true shifts to 0b10100, then
    // adding one gives 0b10101.
    long now = System.currentTimeMillis();
    int dayInt = 0;
    if (time > 0L) {
      dayInt = DateFormatter.daysBetween(time, now);
    }
    if (dayInt != 0)
    {
      Logger.debug("ActiveLog", "dayInt = " + dayInt + ", happened = " + happened);
      if (dayInt > 0)
      {
        // Java masks int shift counts to five bits, so a shift by 32 would keep the old bits;
        // history that old is cleared instead.
        value = dayInt >= MAX_DAYS ? 0 : value << dayInt;
        if (happened) {
          value++;
        }
      }
      else
      {
        // A negative day difference clears all history.
        value = 0;
      }
    }
    // Sets today's bit only once; after a forward shift with happened the low bit is already set,
    // so nothing is added twice.
    if ((happened) && ((value & 0x1) == 0)) {
      value++;
    }
    return value;
  }
  
  public String getUploadLogString()
  {
    try
    {
      JSONObject obj = new JSONObject();
      JSONArray array = new JSONArray();
      // The current log goes first and the pending snapshot follows; the snapshot is dropped as
      // soon as it is added, so it appears in one result only.
      array.put(buildUploadLog());
      if (this.pendingUpload != null)
      {
        array.put(this.pendingUpload);
        this.pendingUpload = null;
      }
      obj.put("activelog", array);
      Logger.debug("ActiveLog", "getUploadLogString = " + obj.toString());
      return obj.toString();
    }
    catch (Exception e) {}
    return null;
  }
  
  private JSONObject buildUploadLog()
  {
    try
    {
      JSONObject obj = new JSONObject();
      Iterator<String> iter = this.stats.keySet().iterator();
      while (iter.hasNext())
      {
        Entry entry = (Entry)this.stats.get(iter.next());
        // Updating with happened false ages the bitmask to today without setting today's bit; type
        // 1 entries ask wasHappened first. The entry is changed in place, so the key set iteration
        // is not disturbed.
        if (1 == entry.type) {
          updateStat(entry.type, entry.name, wasHappened(entry.name));
        } else {
          updateStat(entry.type, entry.name, false);
        }
        obj.put(entry.name, entry.value);
      }
      if (this.realtime) {
        obj.put("realtimelog", 1);
      }
      long now = System.currentTimeMillis();
      obj.put("stm", DateFormatter.format("yyyy-MM-dd HH:mm:ss", now));
      
      // Days since initStatTime counted inclusively and capped at 32, the bitmask width; e.g.
      // started today gives 1, started 40 days ago gives 41, then 32.
      int days = DateFormatter.daysBetween(this.initStatTime, now) + 1;
      obj.put("days", days > 32 ? 32 : days);
      // Version and channel keys are left out while empty.
      if (!TextUtils.isEmpty(this.appVersion)) {
        obj.put("actver", this.appVersion);
      }
      if (!TextUtils.isEmpty(this.appChannel)) {
        obj.put("actdf", this.appChannel);
      }
      Logger.debug("ActiveLog", "getUploadLog = " + obj.toString());
      return obj;
    }
    catch (Exception e) {}
    return null;
  }
  
  public String getSaveJsonString()
  {
    try
    {
      JSONObject obj = new JSONObject();
      // Keys mirror what the constructor reads back.
      obj.put("initstattime", this.initStatTime);
      obj.put("actver", this.appVersion);
      obj.put("actdf", this.appChannel);
      JSONArray array = new JSONArray();
      Iterator<String> iter = this.stats.keySet().iterator();
      while (iter.hasNext())
      {
        Entry entry = (Entry)this.stats.get(iter.next());
        JSONObject stat = new JSONObject();
        stat.put("type", entry.type);
        stat.put("name", entry.name);
        stat.put("value", entry.value);
        stat.put("time", entry.time);
        
        array.put(stat);
      }
      obj.put("statlist", array);
      
      Logger.debug("ActiveLog", "getSaveJsonString() = " + obj.toString());
      return obj.toString();
    }
    catch (Exception e) {}
    return null;
  }
  
  private boolean wasHappened(String apiName)
  {
    return false;
  }
}
