/*
 * Lets page JavaScript read and write string values in the "FLYSETTING" settings store. putString
 * stores params[2] under key params[1] and returns an empty ExecResult; getString returns "OK"
 * with the stored value. Any other action yields null.
 */
package com.iflytek.readassistant.base.components;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.component.ExecResult;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.settings.IflySetting;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：js操作本地存储接口实现类
 */
public final class SharedPreferencesComponents extends AbsComponents {
	
	/** 存储接口类 */
	private ISettings mSettings;

	/**
	 * 作用：接口初始化
	 * @see com.iflytek.readassistant.base.components.AbsComponents#onInit(android.content.Context, com.iflytek.ys.common.browser.WebViewEx)
	 */
	@Override
	protected final void onInit(Context context, WebViewEx web) {
		// The store is fetched here, so onExec relies on initComponents having run first.
		mSettings = IflySetting.getInstance("FLYSETTING");
	}

	/**
	 * @see com.iflytek.readassistant.base.components.AbsComponents#onExec(java.lang.String, org.json.JSONArray)
	 */
	@Override
	protected final ExecResult onExec(String action, JSONArray params) throws JSONException {
		ExecResult plugResult = null;
		// Arguments are read from index 1; index 0 is never read.
		if (action.equals("putString")) {
			String key = params.getString(1);
			String value = params.getString(2);
			mSettings.setSetting(key, value);
			plugResult = new ExecResult();
		} else if (action.equals("getString")) {
			String key = params.getString(1);
			// A missing key returns "", the same as a stored empty string.
			String value = mSettings.getString(key, "");
			plugResult = new ExecResult("OK", value);
		}
		return plugResult;
	}

}
