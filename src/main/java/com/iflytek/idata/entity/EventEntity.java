/*
 * Plain holder for one user event, written out by JsonHelper.converEventToJson.
 */
package com.iflytek.idata.entity;

import java.util.Map;

/**
 * One user event.
 */
public class EventEntity {
    public int index;
    public String idString;
    public String type;
    public long startTp;
    public long duration;
    public Map<String, String> udMap;
}
