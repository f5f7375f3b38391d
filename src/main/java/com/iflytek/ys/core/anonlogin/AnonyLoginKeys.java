package com.iflytek.ys.core.anonlogin;

/**
 * 匿名登录相关常量
 */
interface AnonyLoginKeys {
	// 匿名登录
	String CMD_ANONLOGIN = "anonlogin";
	int REQUEST_TYPE = 49;
	/**
	 * Child element names read from the userinfo node of the response.
	 */
	String IS_NEW_KEY = "isnew";
	String SID_KEY = "sid";
	String UID_KEY = "uid";
	String USER_INFO_KEY = "userinfo";
}
