/*
 * Maps the two link kinds to fixed integer codes and back.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 链接类型
 */
public enum LinkType {
	
	/** 内容url */
	CONTENT_URL(LinkTypeValues.CONTENT),

	/** 原始url */
	SOURCE_URL(LinkTypeValues.SOURCE);

	LinkType(int value) {
		this.value = value;
	}

	private final int value;

	public int getValue() {
		return value;
	}

	private static class LinkTypeValues {
		/** 内容url */
		private static final int CONTENT = 0;
		/** 原始url */
		private static final int SOURCE = 1;
	}

	/**
	 * Any code other than the source code, such as 7, falls back to CONTENT_URL.
	 */
	public static LinkType fromValue(int value) {
		switch (value) {

		case LinkTypeValues.SOURCE:
			return SOURCE_URL;

		case LinkTypeValues.CONTENT:
		default:
			return CONTENT_URL;
		}
	}
}
