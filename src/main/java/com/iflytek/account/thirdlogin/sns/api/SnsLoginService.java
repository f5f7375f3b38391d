package com.iflytek.account.thirdlogin.sns.api;

import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.model.Platform;

/**
 * 第三方登陆函数接口
 */
public interface SnsLoginService {
	
	/**
	 * 授权成功，传回授权结果
	 * @param args 授权相关参数
	 * @param platform
	 */
	public void onAuthSuccess(Bundle args, Platform platform);
	
	/**
	 * 用户取消授权
	 * @param platform
	 */
	public void onAuthCancel(Platform platform);
	
	/**
	 * 授权出错
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 * @param platform
	 */
	public void onAuthError(String errorCode,String errorMsg, Platform platform);
}
