/*
 * Lists three searchable content types, each pairing a code string with a display label. Search
 * presenters pass these constants to pick the content type and its recommend URL.
 */
package com.iflytek.readassistant.biz.search.model;

public enum SearchContentType {
    subscribe("2", "有声号"), article("1", "文章"), novel("6", "小说");
    
    private String code;
    private String label;
    
    SearchContentType(String code, String label){
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single instances, so a change made here is seen by every user of the
     * constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    
    
}
