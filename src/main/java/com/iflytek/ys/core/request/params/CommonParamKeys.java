package com.iflytek.ys.core.request.params;

/**
 * 通用接口参数
 * 
 */
interface CommonParamKeys {
	/**
	 * 指令
	 */
	public static final String CMD = "cmd";
	/**
	 * 请求
	 */
	public static final String REQUEST = "request";
	/**
	 * 基础参数
	 */
	public static final String BASE = "base";
	/**
	 * 参数
	 */
	public static final String PARAM = "param";
	/**
	 * 状态
	 */
	public static final String STATUS = "status";
	/**
	 * 用户参数IMSI
	 */
	public static final String IMSI = "imsi";
	/**
	 * 用户参数IMEI
	 */
	public static final String IMEI = "imei";
	/**
	 * osid
	 */
	public static final String OSID = "osid";
	/**
	 * ua
	 */
	public static final String UA = "ua";
	/**
	 * ap
	 */
	public static final String AP = "ap";
	/**
	 * uid
	 */
	public static final String UID = "uid";
	/**
	 * df
	 */
	public static final String DF = "df";
}
