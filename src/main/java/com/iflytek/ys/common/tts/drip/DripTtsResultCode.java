/*
 * Holds string result codes that are checked against engine return values. DripTtsEngine treats a
 * call as successful only when it returns exactly SUCCESS_CODE, and onNetChanged returns this code
 * when no notification was needed.
 */
package com.iflytek.ys.common.tts.drip;

public class DripTtsResultCode {
	public static final String SUCCESS_CODE = "00000000";			//结果码：正确
	public static final String INIT_PARAM_ERROR = "";
	public static final String CONNECT_FAILED = "";
	public static final String ENGINE_NOT_INIT = "";
	public static final String NETWORK_ERROR = "";
	public static final String SYNTHESIZE_UNKNOWN_ERROR = "";
	public static final String OUT_OF_MEMORY = "";
	public static final String TEXT_UNRECOGNIZED = "";
	public static final String TEXT_EMPTY = "";
	public static final String TEXT_TOO_LONG = "";
}
