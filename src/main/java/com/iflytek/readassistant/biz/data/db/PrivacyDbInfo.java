/*
 * Holds one privacy record in memory, an id plus type, desc and timestamp, with a plain getter and
 * setter for each field.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the PRIVACY_DB_INFO table. id is assigned by SQLite on insert.
 */
public class PrivacyDbInfo {

    /**
     * Boxed rather than long, so a new record can carry no id at all.
     */
    private Long id;
    private String type;
    private String desc;
    private Long timestamp;

    public PrivacyDbInfo() {
    }

    /**
     * Sets only id; type, desc and timestamp stay null.
     */
    public PrivacyDbInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, type, desc, timestamp.
     */
    public PrivacyDbInfo(Long id, String type, String desc, Long timestamp) {
        this.id = id;
        this.type = type;
        this.desc = desc;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
