/*
 * String forms of a boolean flag: "1" for on, "0" for off.
 */
package com.iflytek.readassistant.biz.data.voice.model;

/**
 * 表示bool类型的flag
 */
public interface BooleanFlags {
    String VALUE_ON = "1";
    String VALUE_OFF = "0";
}
