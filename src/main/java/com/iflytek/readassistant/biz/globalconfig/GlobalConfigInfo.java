/*
 * Serializable param and value pair for one global configuration entry. It is filled from the
 * response by the parse callback and written by GlobalConfigSaveTask under param plus
 * ".GLOBAL_CONFIG".
 */
package com.iflytek.readassistant.biz.globalconfig;

import java.io.Serializable;

/**
 * 全局配置
 */
public class GlobalConfigInfo implements Serializable {
	// 参数
	private String param;

	// 值
	private String value;

	public GlobalConfigInfo() {

	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GlobalConfigInfo{" +
				"mParam='" + param + '\'' +
				", mValue='" + value + '\'' +
				'}';
	}
}
