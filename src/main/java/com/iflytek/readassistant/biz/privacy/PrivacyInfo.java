/*
 * Mutable record that pairs a privacy data type with the time it was used; the constructor only
 * stores both values.
 */
package com.iflytek.readassistant.biz.privacy;

/**
 * 一次隐私信息使用记录：信息类型和使用时间
 */
public class PrivacyInfo {
	/**
	 * 隐私信息类型，如"user_phone"
	 */
	public String type;
	/**
	 * 使用时间（毫秒）
	 */
	public long time;

	public PrivacyInfo(String type, long time) {
		this.type = type;
		this.time = time;
	}
}
