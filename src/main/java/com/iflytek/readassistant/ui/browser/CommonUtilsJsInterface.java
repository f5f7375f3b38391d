/*
 * Exposes two JavaScript-callable getters, each returning a JSON string built by
 * JsonParamsBuilder: the current user's SSO id under "userId" and the app version name under
 * "version".
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.framework.core.utils.app.AppInfo;
import com.iflytek.readassistant.business.user.UserManager;
import com.iflytek.readassistant.business.user.entities.UserInfo;

/**
 * 提供通用的工具类，如获取用户识别号、版本号等
 */
public class CommonUtilsJsInterface extends BaseJsInterface {
	private static final String USER_ID = "userId";
	private static final String VERSION = "version";


	public CommonUtilsJsInterface(Context context, WebView webView) {
		super(context, webView);
		
	}
	
	@JavascriptInterface
	public String getUserId(){
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// Stays null when UserManager has no user info, and that null is what gets put under
		// "userId".
		String ssoId = null;
		if(userInfo != null){
			ssoId = userInfo.getSsoId();
		}
		return new JsonParamsBuilder().put(USER_ID, ssoId).build();
	}
	
	@JavascriptInterface
	public String getVersion(){
		String version = AppInfo.getVersionName();
		return new JsonParamsBuilder().put(VERSION, version).build();
	}

	
}
