/*
 * Logging follows AppConstants.DEBUG; the class only holds this constant and cannot be
 * instantiated.
 */
package com.iflytek.readassistant.dependency.base.constants;

import com.iflytek.readassistant.AppConstants;

/**
 * 日志配置：日志开关随构建类型（{@link AppConstants#DEBUG}）
 */
public final class LogConfig {
	public static final boolean LOG_ENABLED = AppConstants.DEBUG;

	private LogConfig() {
	}
}
