/*
 * Adds more key names, such as caller, sid, version and appsign, to the common keys. Note that
 * userid here differs in case from userId in AccountParamKeys.
 */
package com.iflytek.ys.core.request.params;

public interface ExtendedParamKeys extends CommonParamKeys {
	/**
	 * desc
	 */
	public static final String DESC = "desc";
	/**
	 * aid
	 */
	public static final String AID = "aid";
	/**
	 * 渠道
	 */
	public static final String CALLER = "caller";
	/**
	 * sid
	 */
	public static final String SID = "sid";
	/**
	 * 用户id
	 */
	public static final String USERID = "userid";
	/**
	 * 版本号
	 */
	public static final String VERSION = "version";
	/**
	 * lg
	 */
	public static final String LG = "lg";
	/**
	 * 渠道
	 */
	public static final String SNO = "sno";
	/**
	 * appsign
	 */
	public static final String APPSIGN = "appsign";

}
