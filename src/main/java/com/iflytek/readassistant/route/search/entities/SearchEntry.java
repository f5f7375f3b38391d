/*
 * Lists the places a search can start from, each with a fixed string code returned by getValue.
 */
package com.iflytek.readassistant.route.search.entities;

public enum SearchEntry {
    
    document("0"),
    explore("1"),
    subscribe("2"), 
    novel("3");
    private String mValue;
    
    SearchEntry(String value) {
        this.mValue = value;
    }
    
    public String getValue() {
        return mValue;
    }
}
