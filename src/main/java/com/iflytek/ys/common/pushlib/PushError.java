/*
 * Integer status codes for push operations; zero means success.
 */
package com.iflytek.ys.common.pushlib;

public final class PushError {
	public static final int PUSH_SUCCESS = 0;

	public static final int PUSH_ALREADY_RUNNING = 0x80001;

	public static final int PUSH_NOT_REGISTER = 0x80002;
}
