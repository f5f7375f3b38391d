/*
 * Adds lowercase key names used in XML requests and replies, such as the descinfo read by
 * OsspBaseResult, to the common keys.
 */
package com.iflytek.ys.core.request.params;

/**
 * XML接口参数
 * 
 */
public interface XmlParamKeys extends CommonParamKeys {
	/**
	 * 描述
	 */
	public static final String DESC_INFO = "descinfo";
	/**
	 * AID
	 */
	public static final String AID = "aid";
	/**
	 * 渠道
	 */
	public static final String CALLER = "caller";
	/**
	 * 版本号
	 */
	public static final String VERSION = "version";
	/**
	 * mac地址
	 */
	public static final String MAC = "mac";
	/**
	 * cpu型号
	 */
	public static final String CPU = "cpu";
	/**
	 * 手机ID
	 */
	public static final String ANDROID_ID = "androidid";
	/**
	 * cellid
	 */
	public static final String CELL_ID = "cellid";
	/**
	 * uuid
	 */
	public static final String UUID = "uuid";

	/**
	 * Same text as the sid key in ExtendedParamKeys.
	 */
	public static final String SID = "sid";
}
