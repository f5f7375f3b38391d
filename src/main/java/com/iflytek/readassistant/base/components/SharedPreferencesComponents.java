package com.iflytek.readassistant.base.components;

import android.content.Context;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.plugin.PluginResult;
import com.iflytek.lib.core.settings.Settings;
import com.iflytek.lib.core.settings.SettingsManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：js操作本地存储接口实现类
 */
public final class SharedPreferencesComponents extends AbsComponents {
	
	/** 存储接口类 */
	private Settings mSettings;

	/**
	 * 作用：接口初始化
	 * @see com.iflytek.readassistant.base.components.AbsComponents#onInit(android.content.Context, com.iflytek.common.browser.WebViewEx)
	 */
	@Override
	protected final void onInit(Context context, WebViewEx web) {
		mSettings = SettingsManager.getSettings("FLYSETTING");
	}

	/**
	 * @see com.iflytek.readassistant.base.components.AbsComponents#onExec(java.lang.String, org.json.JSONArray)
	 */
	@Override
	protected final PluginResult onExec(String action, JSONArray params) throws JSONException {
		PluginResult plugResult = null;
		if (action.equals("putString")) {
			String key = params.getString(1);
			String value = params.getString(2);
			mSettings.putString(key, value);
			plugResult = new PluginResult();
		} else if (action.equals("getString")) {
			String key = params.getString(1);
			String value = mSettings.getString(key, "");
			plugResult = new PluginResult("OK", value);
		}
		return plugResult;
	}

}
