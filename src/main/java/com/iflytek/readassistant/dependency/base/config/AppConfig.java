/*
 * Holds constants only, and the private constructor keeps the class from being instantiated; DEBUG
 * mirrors AppConstants.DEBUG.
 */
package com.iflytek.readassistant.dependency.base.config;

import com.iflytek.readassistant.AppConstants;

/**
 * 应用配置
 */
public final class AppConfig {
	/** 是否调试模式，随构建类型 */
	public static final boolean DEBUG = AppConstants.DEBUG;
	/** 日志路径：为空时使用默认值 */
	public static final String LOG_PATH = "";

	private AppConfig() {
	}
}
