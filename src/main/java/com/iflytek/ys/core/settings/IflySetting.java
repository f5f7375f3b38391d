/*
 * Keeps one settings object per id in a static map, each delegating storage to an ISettings from
 * SettingsFactory. getInstance finds only ids already passed to createInstance. getBoolean(key)
 * and getInt(key, defaultValue) fall back to an in-memory defaults map for keys never set; every
 * other call goes straight to the underlying settings.
 */
package com.iflytek.ys.core.settings;

import android.content.Context;

import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

public final class IflySetting implements ISettings {

	public static final String SETTINGS_NAME = "SDK_IFLY_SETTING";
	private static final String TAG = "IflySetting";
	/**
	 * Keyed by the settings id after the empty-id fallback to SETTINGS_NAME; no entry is ever
	 * removed.
	 */
	private static HashMap<String, IflySetting> mInstanceMap = new HashMap<String, IflySetting>();

	/**
	 * Per-key defaults, read only when the underlying settings report the key as unset.
	 */
	private HashMap<String, Integer> mDefaultSettingHashMap;

	private ISettings mSettings;

	private IflySetting(Context context, String id) {
		String settingId = StringUtils.isEmpty(id) ? SETTINGS_NAME : id;
		mDefaultSettingHashMap = new HashMap<String, Integer>();
		mSettings = SettingsFactory.newInstance(context, settingId);
	}

	/**
	 * Repeated calls with the same id keep the first instance, and the later context is ignored.
	 */
	public static synchronized void createInstance(Context context, String id) {
		if (StringUtils.isEmpty(id)) {
			id = SETTINGS_NAME;
		}
		IflySetting val = mInstanceMap.get(id);
		if (val == null) {
			// The instance outlives its caller in a static map, so it is built with the
			// application context.
			val = new IflySetting(context.getApplicationContext(), id);
			mInstanceMap.put(id, val);
		}
	}

	private boolean getDefaultBooleanSetting(String key) {
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		// Only a stored default of 1 gives true, since 1 becomes "1"; 0 or 2 give false, and so
		// does a missing key, which compares "".
		return "1".equals(mDefaultSettingHashMap.containsKey(key) ? mDefaultSettingHashMap.get(key).toString() : "");
	}

	private int getDefaultIntSetting(String key, int defaultValue) {
		int r = defaultValue;
		if (key != null && mDefaultSettingHashMap.containsKey(key)) {
			r = mDefaultSettingHashMap.get(key).intValue();
		}
		return r;
	}

	public static IflySetting getInstance(String id) {
		// The id is used as given, with no SETTINGS_NAME fallback, and null comes back if
		// createInstance never ran for that id.
		return mInstanceMap.get(id);
	}

	@Override
	public void clearObject(String key) {
		mSettings.clearObject(key);
	}

	@Override
	public boolean getBoolean(String key) {
		// An unset key falls back to the defaults map; getBoolean(key, defaultValue) skips this
		// step and uses its own default.
		if (isSetted(key)) {
			return mSettings.getBoolean(key);
		} else {
			return getDefaultBooleanSetting(key);
		}

	}

	@Override
	public float getFloat(String key) {
		return mSettings.getFloat(key);
	}

	@Override
	public int getInt(String key) {
		return mSettings.getInt(key);
	}

	@Override
	public long getLong(String key) {
		return mSettings.getLong(key);
	}

	@Override
	public String getString(String key) {
		return mSettings.getString(key);
	}

	@Override
	public boolean isSetted(String key) {
		return mSettings.isSetted(key);
	}

	@Override
	public Object readObject(String key) {
		return mSettings.readObject(key);
	}

	@Override
	public void removeSetting(String key) {
		mSettings.removeSetting(key);
	}

	@Override
	public void saveObject(String key, Object obj) {
		mSettings.saveObject(key, obj);
	}

	@Override
	public void setSetting(String key, boolean value) {
		mSettings.setSetting(key, value);
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		return mSettings.getFloat(key, defaultValue);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		// When the key is set, defaultValue goes to the underlying store; when it is unset, an
		// entry in the defaults map wins over defaultValue.
		if (isSetted(key)) {
			return mSettings.getInt(key, defaultValue);
		} else {
			return getDefaultIntSetting(key, defaultValue);
		}
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return mSettings.getLong(key, defaultValue);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return mSettings.getString(key, defaultValue);
	}

	@Override
	public void setSetting(String key, int value) {
		mSettings.setSetting(key, value);
	}

	@Override
	public void setSetting(String key, float value) {
		mSettings.setSetting(key, value);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return mSettings.getBoolean(key, defaultValue);
	}

	@Override
	public void setSetting(String key, long value) {
		mSettings.setSetting(key, value);
	}

	@Override
	public void setSetting(String key, String value) {
		mSettings.setSetting(key, value);
	}
}
