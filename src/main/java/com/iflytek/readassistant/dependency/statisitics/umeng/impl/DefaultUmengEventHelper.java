/*
 * Static facade that forwards event IDs, optionally with string parameters and a count, to
 * UMengStatsHelper. It passes along the application context saved by init, so init has to run
 * before any record call; otherwise a null context is handed on. Every call logs the event first,
 * then drops an empty or null ID.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;

/**
 * 暂时使用默认管理器调用Umeng的事件统计
 * 
 */
public final class DefaultUmengEventHelper {
	private static final String TAG = "DefaultUmengEventHelper";
	/**
	 * Holds the application context rather than the caller's, so this static field does not keep
	 * an Activity alive.
	 */
	private static Context mAppContext;

	public static void init(Context appContext) {
		mAppContext = appContext.getApplicationContext();
	}

	/**
	 * 添加事件统计
	 * 
	 * @param event
	 *            :统计事件ID
	 */
	public static void recordEvent(String event) {
		Logging.d(TAG, "recordEvent()| event = " + event);
		if (TextUtils.isEmpty(event))
			return;
		UMengStatsHelper.getInstance().recordEvent(mAppContext, event);
	}

	/**
	 * 添加事件统计
	 * 
	 * @param event
	 *            :统计事件ID
	 */
	public static void recordEvent(String event, HashMap<String, String> param) {
		Logging.d(TAG, "recordEvent()| event = " + event + " param=" + param);
		// Unlike recordEventByCount, this overload also skips the event when the parameter map is
		// null.
		if (TextUtils.isEmpty(event) || param == null)
			return;

		UMengStatsHelper.getInstance().recordEventValue(mAppContext, event, param);
	}

	/**
	 * @param event
	 *            :事件ID
	 * @param count
	 *            :事件计数
	 */
	public static void recordEventByCount(String event, HashMap<String, String> param, int count) {
		// The parameter map is not logged here, and a null map is passed on unchecked.
		Logging.d(TAG, "recordEventByCount()| event = " + event + " count = " + count);
		if (TextUtils.isEmpty(event))
			return;

		UMengStatsHelper.getInstance().recordEventValue(mAppContext, event, param, count);
	}

}
