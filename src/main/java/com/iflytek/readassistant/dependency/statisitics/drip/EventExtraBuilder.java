/*
 * Fluent builder for event parameters: create, chain setExtra calls, then getExtraMap returns the
 * builder's own map, not a copy. DataStatisticsHelper may add expinfo to that map.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

/**
 * 事件参数构造
 */

public class EventExtraBuilder {
  private static final String TAG = "EventExtraBuilder";
  private HashMap<String, String> extraMap;

  private EventExtraBuilder() {
    extraMap = new HashMap<>();
  }

  public static EventExtraBuilder create() {
    return new EventExtraBuilder();
  }

  public EventExtraBuilder setExtra(String key, String value) {
    SdkLog.debug(TAG, "setExtra()| key= " + key + " value= " + value);
    // An empty key is ignored and a null value is stored as "". Setting the same key twice keeps
    // the last value.
    if (StringUtils.isEmpty(key)) {
      return this;
    }
    if (value == null) {
      value = "";
    }
    extraMap.put(key, value);
    return this;
  }

  public HashMap<String, String> getExtraMap() {
    return extraMap;
  }

  @Override
  public String toString() {
    return "EventExtraBuilder{" +
        "mExtraMap=" + extraMap +
        '}';
  }
}
