/*
 * Carries one data-source type string; HomeIndexRequestHelper sends a request only for "1" and "2"
 * and skips any other value.
 */
package com.iflytek.readassistant.biz.homeindex.model;

/**
 * 数据源类型
 */

public class SourceTypeItem {

    /**
     * 数据源类型: 1 快捷入口, 2 banner
     */
    private String sourceType;

    public SourceTypeItem(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

}
