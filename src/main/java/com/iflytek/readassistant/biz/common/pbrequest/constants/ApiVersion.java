/*
 * Holds a single string constant naming the API version in use.
 */
package com.iflytek.readassistant.biz.common.pbrequest.constants;

/**
 * API版本，用于指明当前使用的API的版本号
 *
 */
public final class ApiVersion {
	
	/**
	 * API接口版本号
	 */
	public static final String VERSION = "1.0";
	
	public ApiVersion() {
		
	}
}
