/*
 * A process-wide singleton that fetches the global configuration at most once per local calendar
 * day and reads saved values. checkGlobalConfig compares lastUpdateTime with today and, if they
 * differ, starts GlobalConfigRequestHelper with GlobalConfigFetchCallback. That callback records
 * the time for any result and passes non-empty lists to GlobalConfigSaveTask on the background
 * handler. getConfigWithFallback reads FlySettings under the trimmed key plus ".GLOBAL_CONFIG",
 * the same form the save task writes.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class GlobalConfigHelper {
	private static final String TAG = "GlobalConfigHelper";
	/**
	 * Settings key that keeps lastUpdateTime across restarts.
	 */
	private static final String LAST_UPDATE_TIME_KEY = "LAST_UPDATE_GLOBAL_CONFIG_TIME";
	/**
	 * Appended to the trimmed key; GlobalConfigSaveTask writes the same suffix as a literal, so
	 * both must match.
	 */
	private static final String GLOBAL_CONFIG_SUFFIX = ".GLOBAL_CONFIG";

	/**
	 * Time of the last response in milliseconds. 0 means never, which is not today.
	 */
	private long lastUpdateTime = 0;
	private static GlobalConfigHelper instance;

	private GlobalConfigHelper() {
		loadLastUpdateTime();
	}

	/**
	 * Created on first call; the constructor loads the stored fetch time before any check runs.
	 */
	public static GlobalConfigHelper getInstance() {
		if (instance == null) {
			synchronized (GlobalConfigHelper.class) {
				if (instance == null) {
					instance = new GlobalConfigHelper();
				}
			}
		}
		return instance;
	}

	public void checkGlobalConfig() {
		// Compares local calendar days against the same clock saveLastUpdateTime writes with. A
		// response at 23:59 still allows another fetch just after midnight.
		if (!DateTimeUtils.isSameDayAsNow(lastUpdateTime)) {
			SdkLog.info(TAG, "checkGlobalConfig() request global config today");
			GlobalConfigRequestHelper requestHelper = new GlobalConfigRequestHelper();
			requestHelper.requestGlobalConfig(new GlobalConfigFetchCallback());
		} else {
			SdkLog.debug(TAG, "checkGlobalConfig today has requested, ignore");
		}
	}

	class GlobalConfigFetchCallback implements ResultCallback2<List<GlobalConfigInfo>> {

		@Override
		public void onResult(List<GlobalConfigInfo> globalConfigInfoList, long requestId) {
            // Saved before the emptiness check, so an empty response still counts as today's
            // fetch; errors never save, so the next check retries.
            saveLastUpdateTime();
			if (CollectionUtils.isEmpty(globalConfigInfoList)) {
				SdkLog.debug(TAG, "onSuccess()| globalConfigInfoList is null");
				return;
			}

			// Results arrive on the main thread, so the settings writes are moved to the
			// background handler.
			TaskRunner.getBackgroundHandler().post(new GlobalConfigSaveTask(this, globalConfigInfoList));
		}

		@Override
		public void onError(String errorCode, String errorMsg, long requestId) {
			SdkLog.debug(TAG, "onError()| errorCode= " + errorCode + " requestId= " + requestId);
		}

		@Override
		public void onCancel(long requestId) {

		}
	}

	private synchronized void loadLastUpdateTime() {
		lastUpdateTime = FlySettings.getSettings().getLong(LAST_UPDATE_TIME_KEY, 0L);
		// A stored time in the future is clamped to now, in memory only, so it counts as today and
		// no fetch happens until the next day.
		if (lastUpdateTime > System.currentTimeMillis()) {
			SdkLog.debug(TAG, "lastCheckGlobalConfigTime date error,reset to now.");
			lastUpdateTime = System.currentTimeMillis();
		}
	}

	private synchronized void saveLastUpdateTime() {
		lastUpdateTime = System.currentTimeMillis();
		FlySettings.getSettings().putLong(LAST_UPDATE_TIME_KEY, lastUpdateTime);
	}

	public String getConfig(String key, String defaultValue) {
		// Same lookup without an old key to migrate.
		return getConfigWithFallback(key, null, defaultValue);
	}

	/**
	 * 获取全局配置值。
	 *
	 * @param key             key
	 * @param fallbackKey     旧的key，兼容性处理
	 * @param defaultValue    默认值
	 * @return                配置值
	 */
	public String getConfigWithFallback(String key, String fallbackKey, String defaultValue) {
		// A null or empty key returns the default without touching settings.
		if (TextUtils.isEmpty(key)) {
			return defaultValue;
		}
		String value = null;
		// For key "a " the stored key is "a.GLOBAL_CONFIG".
		String fullKey = key.trim() + GLOBAL_CONFIG_SUFFIX;
        value = FlySettings.getSettings().getString(fullKey);
		// The old key is read only when the new one is missing. A value found there moves to the
		// new key and is removed, so later reads hit the new key directly.
		if (value == null && !TextUtils.isEmpty(fallbackKey)) {
			value = FlySettings.getSettings().getString(fallbackKey);
			if (value != null) {
				FlySettings.getSettings().remove(fallbackKey);
				FlySettings.getSettings().putString(fullKey, value);
			}
		}

		if (value != null) {
			return value;
		}
		return defaultValue;
	}

}
