/*
 * Holds one day's listen record as a mutable, serializable pair of an id and a duration, with a
 * toString that prints both fields.
 */
package com.iflytek.readassistant.biz.column.model;

import java.io.Serializable;

/**
 * 当日听的信息，包括的内容有：id，时长
 */
public class DayListenInfo implements Serializable{
    /**
     * The setters do no checks, so a null id or a negative duration is stored exactly as given.
     */
    private String mDayListenId;
    private long mDuration;

    public String getDayListenId() {
        return mDayListenId;
    }

    public void setDayListenId(String dayListenId) {
        mDayListenId = dayListenId;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public String toString() {
        return "DayListenInfo{" +
                "mDayListenId='" + mDayListenId + '\'' +
                ", mDuration=" + mDuration +
                '}';
    }
}
