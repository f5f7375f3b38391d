/*
 * Loads the native library "antihacker" when the class is first used, then asks the native
 * getToken for a login token, passing a fixed key and the environment name "test" or "prod" chosen
 * by tokenFor's flag.
 */
package com.iflytek.yousheng;

public class AntiHacker {
	private static final String TOKEN_KEY = "YOUR_TOKEN_KEY";
	private static final String ENV_TEST = "test";
	private static final String ENV_PROD = "prod";
	static {
		System.loadLibrary("antihacker");
	}
	/**
	 * 获取登录token
	 * @param isTest true:测试环境，false：正式环境
	 */
	public static String tokenFor(boolean isTest){
		if(isTest){
			return getToken(TOKEN_KEY, ENV_TEST);
		}else{
			return getToken(TOKEN_KEY, ENV_PROD);
		}
	}
	
	public static native String sXs();
	public static native String sn();
	public static native String uXu();
	/**
	 * 获取登录Token
	 * @param key
	 * @param env
	 */
	public static native String getToken(String key,String env);
}
