/*
 * Keeps a process-wide map from a requested TTS role name to the role id actually sent to the
 * engine, and persists it through IflySetting. The map is loaded once, when the singleton is
 * built, from the stored "role:id;role:id" string, with a built-in two-entry map as the fallback.
 * setRoleMap replaces the map contents and writes the new raw string back, so the replacement
 * survives a restart. getMapRole is a plain lookup.
 */
package com.iflytek.ys.common.speech.drip.core;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

public class DripRoleMapManager {
	private static DripRoleMapManager mInstance;
	private final Map<String, String> mRoleMap;
	private static final String TAG = "DripRoleMapManager";

	private static final String ITEM_SPLITTER = ";";
	private static final String MAP_SPLITTER = ":";

	private static final String SETTING_DRIP_ROLE_MAP = "setting_drip_role_map";
	public static final String GLOBAL_CONFIG_DRIP_ROLE_MAP = "drip_role_map";

	/**
	 * A stored value of null falls back to the defaults. A stored empty string instead parses to
	 * an empty map, so no role is mapped.
	 */
	private DripRoleMapManager() {
		Map<String, String> map = loadCache(getStringFromSettings());
		if (map == null)
			mRoleMap = getDefaultMap();
		else
			mRoleMap = map;
	}

	private Map<String, String> getDefaultMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Steve_CE", "pe_Steve");
		map.put("Steve", "pe_Steve");
		return map;
	}

	/**
	 * Double-checked locking, so only the first caller constructs the instance and reads settings.
	 */
	public static DripRoleMapManager getInstance() {
		if (mInstance == null) {
			synchronized (DripRoleMapManager.class) {
				if (mInstance == null) {
					mInstance = new DripRoleMapManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns null for any role that has no entry. Callers such as DripTtsConfig.wrap then keep
	 * the original name.
	 */
	public String getMapRole(String role) {
		return mRoleMap.get(role);
	}

	/**
	 * A null string is ignored. Any other string, even one that parses to nothing, clears every
	 * existing entry and is persisted as given.
	 */
	public synchronized void setRoleMap(String roleMapStr) {
		Logging.d(TAG, "setRoleMap()| roleMapStr= " + roleMapStr);
		Map<String, String> map = loadCache(roleMapStr);
		if (map == null)
			return;
		mRoleMap.clear();
		mRoleMap.putAll(map);
		setCacheToSettings(roleMapStr);
	}

	/**
	 * Parses "a:b;c:d" into {a=b, c=d}. An item without ":" is skipped, "a:b:c" yields only a=b,
	 * and a repeated key keeps its last value.
	 */
	private Map<String, String> loadCache(String cache) {
		if (cache == null)
			return null;
		Map<String, String> map = new HashMap<String, String>();
		String[] items = cache.split(ITEM_SPLITTER);
		for (int i = 0; i < items.length; ++i) {
			String[] strings = items[i].split(MAP_SPLITTER);
			if (strings.length >= 2)
				map.put(strings[0], strings[1]);
		}
		return map;
	}

	/**
	 * Inverse of loadCache. It joins entries as "key:value;" and then deletes the trailing ";", so
	 * the map {a=b} is stored as "a:b".
	 */
	private void setCache(Map<String, String> map) {
		StringBuilder sbCache = new StringBuilder();
		if (map != null)
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sbCache.append(entry.getKey());
				sbCache.append(MAP_SPLITTER);
				sbCache.append(entry.getValue());
				sbCache.append(ITEM_SPLITTER);
			}
		if (sbCache.length() > 0)
			sbCache.delete(sbCache.length() - ITEM_SPLITTER.length(),
					sbCache.length());
		setCacheToSettings(sbCache.toString());
	}

	private String getStringFromSettings() {
		return IflySetting.getInstance().getString(SETTING_DRIP_ROLE_MAP);
	}

	private void setCacheToSettings(String cache) {
		IflySetting.getInstance().setSetting(SETTING_DRIP_ROLE_MAP, cache);
	}
}
