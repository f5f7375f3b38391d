/*
 * Pairs each search category with an id string and a display name. Enum constants are single
 * shared instances, so the setters change these values for every user in the process.
 */
package com.iflytek.readassistant.biz.search.model;

public enum SearchType {
    subscribe("2", "有声号"),
    article("1", "文章"),
    novel("6", "小说");

    private String mTypeId;
    private String mTypeName;

    SearchType(String mTypeId, String mTypeName) {
        this.mTypeId = mTypeId;
        this.mTypeName = mTypeName;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String mTypeId) {
        this.mTypeId = mTypeId;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }
}
