/*
 * Lists the search categories, each carrying a fixed string code from "0" to "3" that getValue
 * returns.
 */
package com.iflytek.readassistant.route.search.model;

/**
 * 四种搜索类型：文档、发现、订阅和小说
 *
 */
public enum SearchType {
    document("0"),
    explore("1"),
    subscribe("2"),
    novel("3");

    private String value;
    SearchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
