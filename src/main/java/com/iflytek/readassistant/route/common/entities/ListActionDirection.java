/*
 * Maps each list-fetch direction, pull down or pull up, to the string code returned by getValue.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 拉取条目的方向
 * 
 */
public enum ListActionDirection {
	pull_down("1"),
	pull_up("2");

	private final String mValue;

	ListActionDirection(String value) {
		this.mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
