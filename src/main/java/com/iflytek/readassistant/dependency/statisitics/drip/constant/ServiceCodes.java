package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 授权服务码
 * 
 *
 */
public interface ServiceCodes {
	
	
	/**
	 * 帐号登录频次（账号在各地区的登录情况）
	 */
	String SS01000="SS01000";
	
	/**
	 * 帐号注册（次数）
	 */
	String SS01001="SS01001";
	
	/**
	 * 帐号绑定（次数）
	 */
	String SS01002="SS01002";
	
	
	/**
	 * 登录失效通知（次数）
	 */
	String SS01003="SS01003";

}
