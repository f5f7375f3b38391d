/*
 * Two pull directions, each with a fixed string code that getValue returns.
 */
package com.iflytek.readassistant.route.common.entities;

public enum PullType {

    pull_down("1"),
    pull_up("2");

    private final String value;

    private PullType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
