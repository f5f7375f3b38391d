/*
 * Fixed feedback and contact strings: an email, a group number, an official-account name and
 * social-media account identifiers, all as compile-time String constants.
 */
package com.iflytek.readassistant.biz.settings;

public class ProductSuggestConstant {

	/** 意见反馈Email */
	public static final String EMAIL_ADDRESS = "";
	/** 意见反馈 QQ群 */
	public static final String QQ_GROUP_NUMBER = "12345678";
	/** 微信公众号 */
	public static final String WX_ADDRESS = "示例公众号";
	/** 微博外网用户名 */
	public static final String WB_ADDRESS = "";
	/** 微博号 */
	public static final String WB_ADDRESS_UID = "1234567890";
	/** 微博粉丝号 */
	public static final String WB_ACCOUNT_ADDRESS = "exampleaccount";
}
