package com.iflytek.idata.entity;

/**
 * Start of a session.
 */
public class BootEntity {
    public String sid;
    public long startTp;
}
