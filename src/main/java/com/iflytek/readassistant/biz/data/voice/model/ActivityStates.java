/*
 * String constants for an activity's status values.
 */
package com.iflytek.readassistant.biz.data.voice.model;

/**
 * 活动状态取值
 */
public class ActivityStates {
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
}
