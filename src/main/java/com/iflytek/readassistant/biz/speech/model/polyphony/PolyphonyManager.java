/*
 * Keeps the in-memory replacement table used to rewrite polyphonic characters in text, and keeps
 * it in step with the server and local settings. The singleton's constructor rebuilds the table
 * from JSON saved in settings. refreshPolyphony fetches a fresh rule list through
 * PolyphonyRequestHelper at most once per day, then loads it and saves both the JSON and the
 * update time. replacePolyphony and load share mLock, so a lookup never runs against a table that
 * load has cleared but not yet refilled.
 */
package com.iflytek.readassistant.biz.speech.model.polyphony;

import android.text.format.DateUtils;

import com.iflytek.readassistant.biz.speech.entities.polyphony.PolyphonyConfigParam;
import com.iflytek.readassistant.biz.speech.utils.PolyphonyHelper;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.log.TimeTracker;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 多音字管理类
 */
public class PolyphonyManager {
	/* 日志tag */
	private final static String TAG = "PolyphonyManager";
	/* 多音字数据 */
	private final static String KEY_POLYPHONY_DATA = "com.iflytek.readassistant.KEY_POLYPHONY_DATA";
	/* 多音字最新更新时间 */
	private final static String KEY_POLYPHONY_LAST_UPDATE_TIME = "com.iflytek.readassistant.KEY_POLYPHONY_LAST_UPDATE_TIME";

	/* 多音字管理类单实例 */
	private volatile static PolyphonyManager sInstance;
	/* 多音字替换map */
	private Map<PolyphonyHelper.CharKey, char[]> mReplacementMap = new HashMap<>();
	/* 是否正在请求多音字接口 */
	volatile boolean mIsRequesting;
	/* 锁*/
	private final byte[] mLock = new byte[0];

	/**
	 * 获取多音字管理单实例
	 *
	 * @return
	 */
	public static PolyphonyManager getInstance() {
		// Double-checked locking: sInstance is volatile, so another thread never sees a partly
		// built manager through the unlocked first check.
		if (sInstance == null) {
			synchronized (PolyphonyManager.class) {
				if (sInstance == null) {
					sInstance = new PolyphonyManager();
				}
			}
		}
		return sInstance;
	}

	private PolyphonyManager() {
		// 从偏好设置中获取多音字
		String polyphonyData = IflySetting.getInstance().getString(KEY_POLYPHONY_DATA, "[]");
		List<PolyphonyConfigParam> paramList = JsonUtils.parseArrayOpt(polyphonyData, PolyphonyConfigParam.class);
		// 加载多音字
		load(paramList);
	}

	/**
	 * 多音字替换
	 *
	 * @param sourceStr
	 * @param replacedPositionList
	 * @return
	 */
	public String replacePolyphony(String sourceStr, List<PolyphonyHelper.ReplaceInfo> replacedPositionList) {
		// Held for the whole replacement because fastReplace reads mReplacementMap throughout its
		// scan.
		synchronized (mLock) {
			Logging.d(TAG, "replacePolyphony() sourceStr = " + sourceStr);
			TimeTracker.begin("replacePolyphony");
			// 多音字替换
			String replacedStr = PolyphonyHelper.fastReplace(sourceStr, mReplacementMap, replacedPositionList);
			TimeTracker.end();
			Logging.d(TAG, "replacePolyphony() replacedStr = " + replacedStr);
			return replacedStr;
		}
	}

	/**
	 * 刷新多音字数据
	 */
	public void refreshPolyphony() {
		Logging.d(TAG, "refreshPolyphony()");
		// 网络不可用
		if (!IflyEnviroment.isNetworkAvailable()) {
			Logging.d(TAG, "refreshPolyphony() network not available");
			return;
		}
		// 今天已经更新过了
		long lastUpdateTime = IflySetting.getInstance().getLong(KEY_POLYPHONY_LAST_UPDATE_TIME);
		// isToday compares the saved time with the current day, so a successful refresh happens at
		// most once per calendar day.
		if (DateUtils.isToday(lastUpdateTime)) {
			Logging.d(TAG, "refreshPolyphony() today has refreshed, return");
			return;
		}

		if (mIsRequesting) {
			Logging.d(TAG, "refreshPolyphony() requesting");
			return;
		}

		// Set before sending and cleared in onResult and onError, so calls made while a request is
		// out return early.
		mIsRequesting = true;
		// 请求多音字接口
		new PolyphonyRequestHelper().sendRequest(new IResultListener<List<PolyphonyConfigParam>>() {
			@Override
			public void onResult(List<PolyphonyConfigParam> polyphonyConfigParams, long l) {
				Logging.d(TAG, "onResult() polyphonyConfigParams = " + polyphonyConfigParams);
				mIsRequesting = false;
				try {
					// 加载数据
					load(polyphonyConfigParams);
					// 保存数据到偏好设置中
					String polyphonyData = JsonUtils.toJsonString(polyphonyConfigParams);
					IflySetting.getInstance().setSetting(KEY_POLYPHONY_DATA, polyphonyData);
					// The time is written last, only after the data string has been saved.
					IflySetting.getInstance().setSetting(KEY_POLYPHONY_LAST_UPDATE_TIME, System.currentTimeMillis());
				} catch (JSONException e) {
					Logging.d(TAG, "onResult()", e);
				}
			}

			@Override
			public void onError(String s, String s1, long l) {
				Logging.d(TAG, "onError() errorCode = " + s + ", errorDetail = " + s1);
				mIsRequesting = false;
			}

			@Override
			public void onCancel(long l) {
			}
		});
	}

	/**
	 * 加载多音字
	 *
	 * @param paramList
	 */
	final void load(List<PolyphonyConfigParam> paramList) {
		// Clearing and refilling happen under one lock, so replacePolyphony sees either the old
		// table or the complete new one.
		synchronized (mLock) {
			// 清空多音字替换map
			mReplacementMap.clear();
			Map<String, String> polyphonyMap = new HashMap<>();
			// 将多音字填充到polyphonyMap
			if (!ArrayUtils.isEmpty(paramList)) {
				for (PolyphonyConfigParam param : paramList) {
					// When two rules share a key, the later one in the list wins.
					polyphonyMap.put(param.getKey(), param.getValue());
				}
			}
			// 转成PolyphonyHelper.CharKey映射map
			Map<PolyphonyHelper.CharKey, char[]> replacementMap = PolyphonyHelper.prepareReplacementMap(polyphonyMap);
			// prepareReplacementMap returns null for an empty rule map, so an empty list leaves
			// the table cleared and replacement returns the text unchanged.
			if (replacementMap != null) {
				// 将多音字映射填充到mReplacementMap
				mReplacementMap.putAll(replacementMap);
			}
		}
	}
}
