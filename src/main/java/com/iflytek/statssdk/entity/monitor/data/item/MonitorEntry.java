package com.iflytek.statssdk.entity.monitor.data.item;

/**
 * One monitored value (name and value at a time).
 */
public class MonitorEntry {
    public String name;
    public String value;
    public long time;
}
