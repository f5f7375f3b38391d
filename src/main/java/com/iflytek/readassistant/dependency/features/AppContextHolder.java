/*
 * Keeps one Context in a public static field that any caller may set or read.
 */
package com.iflytek.readassistant.dependency.features;

import android.content.Context;

/**
 * 描述：AppContext持有类
 */

public class AppContextHolder {

	public static Context context;

	/**
	 * 返回持有的Context
	 * @return
	 */
	public static Context getContext(){
		return context;
	}
}
