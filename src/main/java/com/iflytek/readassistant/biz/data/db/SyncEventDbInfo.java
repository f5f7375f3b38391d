/*
 * Plain row holder for a sync event, with an id, a type string, a data string, an invalid count
 * and a time. Every field is boxed, so any of them can be null. It has an empty constructor, an
 * id-only one and a full one, plus a getter and setter for each field, none of which checks
 * values.
 */
package com.iflytek.readassistant.biz.data.db;

public class SyncEventDbInfo {
    /**
     * Stays null when built with the empty constructor.
     */
    private Long id;
    private String sync_type;
    private String sync_data;
    /**
     * Integer rather than int, so an unset count reads as null, not zero.
     */
    private Integer invalid_count;
    private Long    time;

    public SyncEventDbInfo() {
    }

    public SyncEventDbInfo(Long id) {
        this.id = id;
    }

    public SyncEventDbInfo(Long id, String sync_type, String sync_data, Integer invalid_count, Long time) {
        this.id = id;
        this.sync_type = sync_type;
        this.sync_data = sync_data;
        this.invalid_count = invalid_count;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSync_type() {
        return this.sync_type;
    }

    public void setSync_type(String sync_type) {
        this.sync_type = sync_type;
    }

    public String getSync_data() {
        return this.sync_data;
    }

    public void setSync_data(String sync_data) {
        this.sync_data = sync_data;
    }

    public Integer getInvalid_count() {
        return this.invalid_count;
    }

    public void setInvalid_count(Integer invalid_count) {
        this.invalid_count = invalid_count;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
