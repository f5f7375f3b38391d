package com.iflytek.account.thirdlogin.sns.api;

import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.model.Platform;

/**
 * 第三方登陆函数接口
 */
public interface SnsLoginService {
	
	/**
	 * 在支持Sso验证授权的登录入口传递参数给当前授权
	 * @param args 授权相关参数
	 * @param platform
	 */
	public void login(Bundle args, Platform platform);
	
	/**
	 * 获取用户信息
	 * @param platform
	 */
	public void getUserInfo(Platform platform);
	
	/**
	 * 通过三方登陆获取的token,向第三方平台通过获取accessToken
	 * @param openId
	 * @param accessToken
	 * @param platform
	 */
	public void getAccessToken(String openId,String accessToken, Platform platform);
}
