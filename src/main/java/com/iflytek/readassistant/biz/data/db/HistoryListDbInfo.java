/*
 * Holds one read-history row in memory: the originId key plus source, updateTime and extra, with a
 * getter and setter for each. HistoryListDbInfoDao fills it through the four-argument constructor
 * when it reads rows. It reads it back through the getters when it binds inserts and updates.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the hist_list table (read history), keyed by originId. The fields are boxed, so
 * updateTime is null when unset.
 */
public class HistoryListDbInfo {

    private String originId;
    private String source;
    private Long updateTime;
    private String extra;

    public HistoryListDbInfo() {
    }

    public HistoryListDbInfo(String originId) {
        this.originId = originId;
    }

    /**
     * HistoryListDbInfoDao.readEntity passes the columns in table order, so this argument order
     * must stay originId, source, updateTime, extra.
     */
    public HistoryListDbInfo(String originId, String source, Long updateTime, String extra) {
        this.originId = originId;
        this.source = source;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public String getOriginId() {
        return this.originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
