/*
 * Declares an init hook and a string lookup taking key, value and default.
 */
package com.iflytek.readassistant.route.contentgenerate;

public interface IContentGenerateModule {

	void init();

	String getConfig(String key, String value, String defalutValue);
}
