/*
 * Stores, for each privacy-info type, a JSON array of use times in milliseconds in FlySettings
 * under KEY_PREFIX plus the type. recordPrivacyUse appends the current time and writes the array
 * back; getPrivacyRecordList filters it by days, newest first. Both lock the class, so one
 * read-modify-write cannot interleave with another.
 */
package com.iflytek.readassistant.biz.privacy;

import android.text.TextUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私信息使用记录：每种隐私信息被使用的时间保存在本地，供隐私记录页面查询
 */
public class PrivacyManager {
	private static final String TAG = "PrivacyManager";

	private static final String KEY_PREFIX = "com.iflytek.readassistant.KEY_PRIVACY_RECORD_";

	/**
	 * Milliseconds per day: 86,400,000.
	 */
	private static final long ONE_DAY = 24L * 60 * 60 * 1000;

	/**
	 * 记录一次隐私信息的使用
	 *
	 * @param type 隐私信息类型
	 */
	public static synchronized void recordPrivacyUse(String type) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		JSONArray times = readTimes(type);
		times.put(System.currentTimeMillis());
		FlySettings.getSettings().setString(KEY_PREFIX + type, times.toString());
		Logging.d(TAG, "recordPrivacyUse type=" + type);
	}

	/**
	 * 查询最近timeRange天内某类隐私信息的使用记录，新的在前
	 *
	 * @param type      隐私信息类型
	 * @param timeRange 天数
	 */
	public static synchronized List<PrivacyInfo> getPrivacyRecordList(String type, int timeRange) {
		List<PrivacyInfo> result = new ArrayList<PrivacyInfo>();
		if (TextUtils.isEmpty(type)) {
			return result;
		}
		// timeRange 7 gives since = now - 604,800,000; a timeRange of 0 keeps only times at or
		// after now.
		long since = System.currentTimeMillis() - timeRange * ONE_DAY;
		JSONArray times = readTimes(type);
		for (int i = times.length() - 1; i >= 0; i--) {
			long time = times.optLong(i);
			if (time >= since) {
				result.add(new PrivacyInfo(type, time));
			}
		}
		return result;
	}

	private static JSONArray readTimes(String type) {
		String value = FlySettings.getSettings().getString(KEY_PREFIX + type);
		if (!TextUtils.isEmpty(value)) {
			try {
				// An unparsable value is logged and treated as empty, so the next record
				// overwrites it with a fresh array.
				return new JSONArray(value);
			} catch (Exception e) {
				Logging.d(TAG, "readTimes()", e);
			}
		}
		return new JSONArray();
	}
}
