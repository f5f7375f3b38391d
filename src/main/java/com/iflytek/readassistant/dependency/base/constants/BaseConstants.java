/*
 * Both flags copy AppConstants.DEBUG, so logging is on exactly when debug mode is, with no
 * separate switch.
 */
package com.iflytek.readassistant.dependency.base.constants;

import com.iflytek.readassistant.AppConstants;

/**
 * 基础常量：调试模式和日志开关，随构建类型（{@link AppConstants#DEBUG}）
 */
public final class BaseConstants {
	/** 是否调试模式 */
	public static final boolean IS_DEBUG = AppConstants.DEBUG;
	/** 是否打开日志 */
	public static final boolean LOG_ENABLED = AppConstants.DEBUG;

	private BaseConstants() {
	}
}
