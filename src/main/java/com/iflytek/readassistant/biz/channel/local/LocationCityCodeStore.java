/*
 * Saves and reads the last located city code in FlySettings under one key. Reads fall back to the
 * empty default when nothing has been saved.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.common.util.FlySettings;

public class LocationCityCodeStore {
	
	/**
	 * Used as the settings key, not as a log tag.
	 */
	private static final String TAG = "LAST_LOCATION_CITY_CODE";
	
	public static String getLastLocationCityCode() {
		return FlySettings.getSettings().getString(TAG, "");
	}
	
	public static void setLastLocationCityCode(String cityCode) {
		FlySettings.getSettings().putString(TAG, cityCode);
	}
	
}
