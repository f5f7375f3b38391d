/*
 * Enum with no constants, so no value of it can exist.
 */
package com.iflytek.readassistant.biz.data.voice.model;

/**
 * 数据种类
 *
 */
public enum DataKinds {
	;
}
