package com.iflytek.idata.entity;

/**
 * One error with the device state when it happened.
 */
public class ErrorEntity {
    public String sid;
    public long startTp;
    public String appver;
    public int appVerCode;
    public long ramSize;
    public long romSize;
    public boolean foreground;
    public String networkState;
    public String apiLevel;
    public String processName;
    public String uid;
    public int index;
    public String msg;
}
