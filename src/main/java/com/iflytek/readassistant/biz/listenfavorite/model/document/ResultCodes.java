/*
 * Shared string result codes: "0" for success, a run of negative error codes, and one code for an
 * expired session.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

/**
 * code配置
 */
public interface ResultCodes {

	String CODE_OK = "0";

	String CODE_ERROR_1 = "-1";
	String CODE_ERROR_2 = "-2";
	String CODE_ERROR_3 = "-3";
	String CODE_ERROR_4 = "-4";
	String CODE_ERROR_5 = "-5";
	String CODE_ERROR_6 = "-6";
	String CODE_ERROR_7 = "-7";
	String CODE_ERROR_8 = "-8";
	String CODE_ERROR_9 = "-9";
	String CODE_SESSION_EXPIRED = "800001";


}
