/*
 * Constant holder that mirrors AppConstants.DEBUG; the private constructor blocks instances.
 */
package com.iflytek.readassistant.dependency.base.constants;

import com.iflytek.readassistant.AppConstants;

/**
 * 调试开关，随构建类型（{@link AppConstants#DEBUG}）
 */
public final class DebugFlags {
	public static final boolean DEBUG = AppConstants.DEBUG;

	private DebugFlags() {
	}
}
