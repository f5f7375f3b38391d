/*
 * Build switches held as constants; every one is final except DEBUG_MODE, which code can change at
 * run time.
 */
package com.iflytek.readassistant.dependency.base.constants;

public final class CustomConstant {

	// 新用户标识
	public static final boolean NEW_USER_FLAG = false;

	public static final boolean AUTO_TEST_MODE = false;

	public static boolean DEBUG_MODE = false;

	public static final boolean DEBUG_MODE_REAL = false;

	/** 推送是否打开 */
	public static final boolean PUSH_OPEN_FLAG = true;

	public static final boolean IME_PLUGIN = false;

}
