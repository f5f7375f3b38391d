/*
 * Holds the result codes compared against DripTts return strings. Every error constant has the
 * same value, so only SUCCESS can be told apart by equality.
 */
package com.iflytek.ys.common.speech.drip.core;

public class DripTtsErrorCode {

	public static final String ERROR_UNKNOWN = "";

	public static final String ERROR_JNILOAD = "";
	public static final String ERROR_CONTEXT = "";
	public static final String ERROR_APPINIFO = "";
	public static final String ERROR_NETWORK = "";
	public static final String ERROR_PARAMS = "";
	public static final String ERROR_EMPTY_TEXT = "";
	public static final String ERROR_EMPTY_SID = "";
	public static final String ERROR_NOINIT = "";
	public static final String SUCCESS = "00000000";

}
