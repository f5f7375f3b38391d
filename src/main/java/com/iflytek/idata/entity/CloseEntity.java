package com.iflytek.idata.entity;

/**
 * End of a session.
 */
public class CloseEntity {
    public String sid;
    public long endTp;
    public long duration;
}
